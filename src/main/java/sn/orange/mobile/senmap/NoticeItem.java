package sn.orange.mobile.senmap;

import android.text.Spanned;

/**
 * Holds one notice: its title, styled text and logo.
 */
class NoticeItem {
    public String title;
    public Spanned text;
    public int logo;
    final AboutActivity activity;

    public NoticeItem(AboutActivity aboutActivity, String title, Spanned text, int logo) {
        this.activity = aboutActivity;
        this.title = title;
        this.text = text;
        this.logo = logo;
    }
}
