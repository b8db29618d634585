/*
 * Stores a position and an operation code and renders them as text; only operation 4 adds a
 * fromPosition part, always written as 0.
 */
package app.editor;

public final class NotificationInfo {
    public final int operation;
    public final int position;

    /**
     * Arguments arrive in position, operation order, the reverse of the field order.
     */
    public NotificationInfo(int position, int operation) {
        this.operation = operation;
        this.position = position;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Notification{operation=");
        sb.append(this.operation);
        sb.append(this.operation == 4 ? ", fromPosition=" + 0 : "");
        sb.append(", position=");
        return app.strings.StringBuilders.closeWithInt(sb, this.position, '}');
    }
}
