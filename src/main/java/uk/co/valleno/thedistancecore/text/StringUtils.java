/*
 * Builds delimited strings from lists and varargs, skipping null elements and elements whose
 * toString() is empty. separator is the shared step: it appends the delimiter only once the
 * builder already holds text, so skipped leading items never leave a leading delimiter. comma is
 * separator with ", ", the join overloads use a delimiter the caller gives, and sentence picks its
 * delimiter by position.
 */
package uk.co.valleno.thedistancecore.text;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static void separator(final StringBuilder sb, final String separator) {
        if (sb.length() > 0) {
            sb.append(separator);
        }
    }

    public static void comma(final StringBuilder sb) {
        separator(sb, ", ");
    }

    /**
     * @param list      List to join into a string, toString() is called on each element, elements that return empty strings are not joined into the string.
     */
    public static String join(final List<?> list, final String separator) {
        if (list.isEmpty()) {
            return "";
        }
        // The initial capacity assumes every element is as long as the first, e.g. 3 items with a
        // first of length 4 reserve 12 chars; it is only a hint, so longer text still fits.
        final StringBuilder stringBuilder = list.get(0) != null ? new StringBuilder(list.size() * (list.get(0).toString().length())) : new StringBuilder();
        for (final Object item : list) {
            if (item == null) {
                continue;
            }
            final String string = item.toString();
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            separator(stringBuilder, separator);
            stringBuilder.append(string);
        }

        return stringBuilder.toString();
    }

    public static String join(final String separator, final Object... list) {
        if (list.length == 0) {
            return "";
        }
        final StringBuilder stringBuilder = list[0] != null ? new StringBuilder(list.length * (list[0].toString().length())) : new StringBuilder();
        for (final Object item : list) {
            if (item == null) {
                continue;
            }
            final String string = item.toString();
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            separator(stringBuilder, separator);
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    public static String sentence(final List<?> list) {
        if (list.isEmpty()) {
            return "";
        }
        final StringBuilder stringBuilder = list.get(0) != null ? new StringBuilder(list.size() * (list.get(0).toString().length())) : new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            final Object item = list.get(i);
            if (item == null) {
                continue;
            }
            final String string = item.toString();
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            // The delimiter is chosen by index, not by which items were kept: ["a","b","c"] gives
            // "a,b and c", with no space after the comma, and when the last element is null or
            // empty no " and " appears, so ["a","b",""] gives "a,b".
            separator(stringBuilder, i == list.size() - 1 ? " and " : ",");
            stringBuilder.append(string);
        }

        return stringBuilder.toString();
    }
}
