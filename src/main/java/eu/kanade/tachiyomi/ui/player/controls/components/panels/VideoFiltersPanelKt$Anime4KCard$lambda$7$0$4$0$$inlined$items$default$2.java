package eu.kanade.tachiyomi.ui.player.controls.components.panels;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The Anime4K quality row's item key: the key selector over the quality at the index.
 */
public final class VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$2 implements Function1<Integer, Object> {
    public final Function1 keySelector;
    public final List items;

    public VideoFiltersPanelKt$Anime4KCard$lambda$7$0$4$0$$inlined$items$default$2(Function1 keySelector, List items) {
        this.keySelector = keySelector;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        return keySelector.invoke(items.get(index));
    }
}
