/*
 * Builds styled text by appending pieces one after another and styling the piece just appended.
 * Builder.text appends a piece and records where it starts and how long it is. color, size, bold,
 * underline and click each span exactly that range, so a style call must follow the text it
 * applies to. build wraps the builder's text in a SpannableHelper and returns the underlying
 * SpannableStringBuilder.
 */
package com.meta.xyx.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 使用spannable的辅助类
 */
public class SpannableHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same object the Builder filled in; build hands it out directly.
     */
    private SpannableStringBuilder mSpannableStringBuilder;

    /**
     * Private, so instances can only come from Builder.build.
     */
    private SpannableHelper(Builder builder) {
        mSpannableStringBuilder = builder.mSpannableStringBuilder;
    }

    private SpannableStringBuilder getSpannableStringBuilder() {
        return mSpannableStringBuilder;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Start offset of the last appended piece; together with textLength it marks the range
         * that every style method spans.
         */
        private int index;
        /**
         * Length of the last appended piece. Example: after text("Hi ") and then text("Bob"),
         * index is 3 and textLength is 3, so styles cover offsets 3 to 6.
         */
        private int textLength;
        /**
         * Shared across all text calls; each piece is appended to this one object.
         */
        private SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

        public Builder text(CharSequence text) {
            if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 11235, new Class[]{CharSequence.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 11235, new Class[]{CharSequence.class}, Builder.class);
            }
            // Null or empty text throws a NullPointerException, so a zero-length piece can never
            // be styled.
            if (TextUtils.isEmpty(text))
                throw new NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!");
            // Read before appending, so it is the offset where the new piece starts.
            index = mSpannableStringBuilder.length();
            textLength = text.length();
            mSpannableStringBuilder.append(text);
            return this;
        }

        /**
         * Before any text call, index and textLength are both 0, so the span covers an empty range
         * at the start.
         */
        public Builder color(int color) {
            if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 11236, new Class[]{Integer.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 11236, new Class[]{Integer.TYPE}, Builder.class);
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later does not take on this color.
            mSpannableStringBuilder.setSpan(colorSpan, index, textLength + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder color(String color) {
            if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 11237, new Class[]{String.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 11237, new Class[]{String.class}, Builder.class);
            } else {
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                int colorInt = Color.parseColor(color);
                return color(colorInt);
            }
        }

        public Builder size(int size) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 11238, new Class[]{Integer.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 11238, new Class[]{Integer.TYPE}, Builder.class);
            }
            // With a single argument, AbsoluteSizeSpan takes the size in pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            mSpannableStringBuilder.setSpan(sizeSpan, index, textLength + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder size(Context context, @DimenRes int sizeRes) {
            if (PatchProxy.isSupport(new Object[]{context, new Integer(sizeRes)}, this, changeQuickRedirect, false, 11239, new Class[]{Context.class, Integer.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{context, new Integer(sizeRes)}, this, changeQuickRedirect, false, 11239, new Class[]{Context.class, Integer.TYPE}, Builder.class);
            } else {
                // getDimension returns pixels for the current display as a float; the cast drops
                // the fraction before the value is used as a pixel size.
                int size = (int) context.getResources().getDimension(sizeRes);
                return size(size);
            }
        }

        public Builder bold(boolean isBold) {
            if (PatchProxy.isSupport(new Object[]{new Boolean(isBold)}, this, changeQuickRedirect, false, 11240, new Class[]{Boolean.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Boolean(isBold)}, this, changeQuickRedirect, false, 11240, new Class[]{Boolean.TYPE}, Builder.class);
            }
            // false adds nothing, so bold(false) does not remove bold that was added earlier.
            if (isBold) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                mSpannableStringBuilder.setSpan(boldSpan, index, textLength + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public Builder underline() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11241, null, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11241, null, Builder.class);
            }
            UnderlineSpan span = new UnderlineSpan();
            mSpannableStringBuilder.setSpan(span, index, textLength + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder click(final View.OnClickListener onClickListener) {
            if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, 11242, new Class[]{View.OnClickListener.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, 11242, new Class[]{View.OnClickListener.class}, Builder.class);
            }
            // The span only forwards the click; a TextView delivers clicks to a ClickableSpan only
            // when it uses a movement method such as LinkMovementMethod.
            ClickableSpan clickSpan = new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(@NonNull View widget) {
                    if (PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, 11244, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{widget}, this, changeQuickRedirect, false, 11244, new Class[]{View.class}, Void.TYPE);
                    } else if (onClickListener != null) {
                        onClickListener.onClick(widget);
                    }
                }
            };
            // A new span is created on each call, so every click call adds its own span.
            mSpannableStringBuilder.setSpan(clickSpan, index, textLength + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }


        public Spannable build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11243, null, Spannable.class)) {
                return (Spannable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11243, null, Spannable.class);
            }
            // The returned text is the builder's own object, so Builder calls made after build
            // also change text that was already handed out.
            SpannableHelper spannableHelper = new SpannableHelper(this);
            return spannableHelper.getSpannableStringBuilder();
        }

    }
}
