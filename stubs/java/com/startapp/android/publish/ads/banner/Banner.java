// Stand-in for StartApp's ad SDK: a banner that fetches nothing; it is a plain coloured box
// reading "Ad" so that its place on screen can be seen.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x60, 0x60, 0x60));
        setGravity(Gravity.CENTER);
        setMinWidth(300);
        setMinHeight(50);
    }
}
