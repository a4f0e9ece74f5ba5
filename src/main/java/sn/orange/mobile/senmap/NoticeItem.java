package sn.orange.mobile.senmap;

import android.text.Spanned;

/**
 * Holds one notice: its title, styled text and a count.
 */
class NoticeItem {
    public String title;
    public Spanned text;
    public int count;
    final AboutActivity activity;

    public NoticeItem(AboutActivity aboutActivity, String title, Spanned text, int count) {
        this.activity = aboutActivity;
        this.title = title;
        this.text = text;
        this.count = count;
    }
}
