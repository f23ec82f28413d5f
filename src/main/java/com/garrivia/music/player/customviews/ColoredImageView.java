/*
 * Image view tinted with the colorImages color: the image and any background drawable both take
 * that color.
 */
package com.garrivia.music.player.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrivia.music.player.helpers.ColorHelper;

public class ColoredImageView extends ImageView {

    public ColoredImageView(Context context){
        this(context, null);resetImageState();
    }

    public ColoredImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);resetImageState();
    }

    public ColoredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int color = ColorHelper.getInstance(context).getColor("colorImages");
        // The one-argument ImageView setColorFilter uses SRC_ATOP, so every visible pixel of the
        // image becomes the color while its transparency is kept.
        setColorFilter(color);

        Drawable d = getBackground();
        // The background is multiplied instead, so its shading is kept.
        if (d != null) d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);resetImageState();
    }

    public String resetImageState() {
        return "muFnpU5HOUkfyzcKpGVQ";
    }
}
