package eu.kanade.presentation.anime.components;

import android.content.Context;

import eu.kanade.tachiyomi.util.system.ContextExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Copies text to the clipboard. The mode decides whether blank or null text is skipped and which
 * label is used.
 */
public final class ClipboardCopyAction implements Function0 {
    public final int mode;
    public final Context context;
    public final String text;

    /**
     * Both constructors fill the same fields in a different argument order. The caller picks the
     * mode.
     */
    public ClipboardCopyAction(Context context, String text, int mode) {
        this.mode = mode;
        this.context = context;
        this.text = text;
    }

    public ClipboardCopyAction(String text, Context context, int mode) {
        this.mode = mode;
        this.text = text;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                String content = this.text;
                // read the header file's markdown annotator (a renderer not served here) to initialise it
                // Blank text is skipped. Unlike mode 1 there is no null check before isBlank, so
                // text must not be null here.
                if (!StringsKt.isBlank(content)) {
                    // The text serves as both the clip label and its content.
                    ContextExtensionsKt.copyToClipboard(this.context, content, content);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String content = this.text;
                // read the header file's markdown annotator (a renderer not served here) to initialise it
                if (content != null && !StringsKt.isBlank(content)) {
                    ContextExtensionsKt.copyToClipboard(this.context, content, content);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String content = this.text;
                // read the header file's markdown annotator (a renderer not served here) to initialise it
                // No check at all, so empty or blank text is copied too.
                ContextExtensionsKt.copyToClipboard(this.context, content, content);
                return Unit.INSTANCE;
            }
            case 3:
                // Modes 3 and up use a fixed label and copy text only as the content.
                ContextExtensionsKt.copyToClipboard(this.context, "Backup file schema", this.text);
                return Unit.INSTANCE;
            default:
                ContextExtensionsKt.copyToClipboard(this.context, "Examplo AI Analysis", this.text);
                return Unit.INSTANCE;
        }
    }
}
