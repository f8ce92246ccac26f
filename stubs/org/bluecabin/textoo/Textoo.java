// Stand-in for Textoo: adds links with android.text.util.Linkify and asks the handlers first when a link is clicked.
package org.bluecabin.textoo;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Each call links the text at once. A new link replaces an earlier one only over exactly the same text; one that overlaps an earlier link otherwise is dropped. */
public class Textoo {
    private final TextView view;
    private final Spannable text;
    private final List<LinksHandler> handlers = new ArrayList<>();

    private Textoo(TextView view) {
        this.view = view;
        this.text = new SpannableString(view.getText());
    }

    public static Textoo config(TextView view) {
        return new Textoo(view);
    }

    public Textoo linkifyAll() {
        linkifyKeepingEarlier(new Runnable() {
            @Override
            public void run() {
                Linkify.addLinks(text, Linkify.ALL);
            }
        });
        return this;
    }

    public Textoo linkify(final Pattern pattern, final String scheme, final Linkify.MatchFilter matchFilter,
                          final Linkify.TransformFilter transformFilter) {
        linkifyKeepingEarlier(new Runnable() {
            @Override
            public void run() {
                Linkify.addLinks(text, pattern, scheme, matchFilter, transformFilter);
            }
        });
        return this;
    }

    private void linkifyKeepingEarlier(Runnable linkify) {
        URLSpan[] earlier = text.getSpans(0, text.length(), URLSpan.class);
        int[] starts = new int[earlier.length];
        int[] ends = new int[earlier.length];
        int[] flags = new int[earlier.length];
        for (int i = 0; i < earlier.length; i++) {
            starts[i] = text.getSpanStart(earlier[i]);
            ends[i] = text.getSpanEnd(earlier[i]);
            flags[i] = text.getSpanFlags(earlier[i]);
            text.removeSpan(earlier[i]);
        }
        linkify.run();
        for (int i = 0; i < earlier.length; i++) {
            URLSpan[] added = text.getSpans(starts[i], ends[i], URLSpan.class);
            boolean sameText = added.length == 1 && text.getSpanStart(added[0]) == starts[i] && text.getSpanEnd(added[0]) == ends[i];
            if (!sameText) {
                for (URLSpan span : added) {
                    text.removeSpan(span);
                }
                text.setSpan(earlier[i], starts[i], ends[i], flags[i]);
            }
        }
    }

    public Textoo addLinksHandler(LinksHandler handler) {
        handlers.add(handler);
        return this;
    }

    public TextView apply() {
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new HandledUrlSpan(span.getURL()), start, end, flags);
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    private class HandledUrlSpan extends URLSpan {
        HandledUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            for (LinksHandler handler : handlers) {
                if (handler.onClick(widget, getURL())) {
                    return;
                }
            }
            super.onClick(widget);
        }
    }
}
