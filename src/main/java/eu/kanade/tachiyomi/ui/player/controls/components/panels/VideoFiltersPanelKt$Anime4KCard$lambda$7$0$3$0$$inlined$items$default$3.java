/*
 * Maps any index of the Anime4K mode row to null, so every item in that row is given the same
 * content type.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The Anime4K mode row's item content type: none (items()'s default).
 */
public final class VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$3 implements Function1<Integer, Object> {
    public final List items;

    public VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$3(List items) {
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        // The same answer whatever the index or item.
        return null;
    }
}
