/*
 * Lists fourteen kinds of edit event. ordinal() follows the declaration order, so reordering
 * changes those values.
 */
package app.editor;

public enum EditAction {
    CHANGE,
    NO_MORE_LOAD,
    FILTER,
    UNDO,
    ADD_SUB_ITEM,
    REM_SUB_ITEM,
    MOVE,
    LINK,
    UNLINK,
    SELECTION,
    MERGE,
    SPLIT,
    EXPANDED,
    COLLAPSED;
}
