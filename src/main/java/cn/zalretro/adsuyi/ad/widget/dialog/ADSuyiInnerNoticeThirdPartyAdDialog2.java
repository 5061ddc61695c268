/*
 * Builds, in code, a notice dialog that shows at the top of the screen. Its content is an
 * ADSuyiNoticeAdContainer2 holding one white row: a 48dp picture, a column of title, description
 * and platform mark, an action text and a close button. The constructor lays out every view and
 * sets up the window, and render then fills the views from an ad's material, fetching the picture
 * through the SDK's image loader. The notice listener is kept on the container, so both
 * setNotificationListener and the close button go through it. getClickViewList hands out the views
 * that a platform binds its clicks to.
 */
package cn.zalretro.adsuyi.ad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener2;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer2;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An in-app notice showing a platform's ad at the top of the page: picture, title, description,
 * the platform's mark, an action and a close button. The platform binds its clicks to the
 * container and the click views; closing tells the notice listener.
 */
public class ADSuyiInnerNoticeThirdPartyAdDialog2 extends Dialog {
    /**
     * Root content view. It also holds the notice listener, so the close button reads the listener
     * from here when it is tapped.
     */
    public final ADSuyiNoticeAdContainer2 noticeAdContainer;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descView;
    public final ImageView platformView;
    public final TextView actionView;

    public ADSuyiInnerNoticeThirdPartyAdDialog2(Activity activity) {
        super(activity);
        // This must come before setContentView, because Android rejects a window feature request
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 12dp in pixels, used as the row's padding on every side and as the side padding of the
        // text column.
        int padding = ADSuyiDisplayUtil.dp2px(12);
        noticeAdContainer = new ADSuyiNoticeAdContainer2(activity);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(padding, padding, padding, padding);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(imageView, new LinearLayout.LayoutParams(ADSuyiDisplayUtil.dp2px(48), ADSuyiDisplayUtil.dp2px(48)));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        titleView = text(activity, 15, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        descView = text(activity, 13, Color.GRAY);
        descView.setMaxLines(2);
        platformView = new ImageView(activity);
        texts.addView(titleView);
        texts.addView(descView);
        texts.addView(platformView, new LinearLayout.LayoutParams(ADSuyiDisplayUtil.dp2px(14), ADSuyiDisplayUtil.dp2px(14)));
        // Width 0 with weight 1 gives the text column whatever width the picture, the action text
        // and the close button leave over.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = text(activity, 13, Color.parseColor("#3C7CFC"));
        row.addView(actionView);
        ImageView closeView = new ImageView(activity);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener told afterwards; with no listener
                // set, the notice just closes.
                dismiss();
                if (noticeAdContainer.getNotificationListener() != null) {
                    noticeAdContainer.getNotificationListener().onClose();
                }
            }
        });
        row.addView(closeView, new LinearLayout.LayoutParams(ADSuyiDisplayUtil.dp2px(24), ADSuyiDisplayUtil.dp2px(24)));
        noticeAdContainer.addView(row);
        setContentView(noticeAdContainer);
        // getWindow may return null, and then the dialog keeps its default window settings.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Gravity TOP with MATCH_PARENT width and WRAP_CONTENT height makes a full-width strip
            // at the top. Clearing FLAG_DIM_BEHIND leaves the page behind it undimmed.
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Shared text factory: size in sp, the given color, and long text cut with an end ellipsis.
     * The title is further held to one line and the description to two.
     */
    public static TextView text(Activity activity, int sizeSp, int color) {
        TextView view = new TextView(activity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    /**
     * A null or empty imageUrl skips the load and leaves the picture view untouched. platformIcon
     * is a drawable resource id.
     */
    public void render(String imageUrl, String title, String desc, int platformIcon, String actionText) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ADSuyiSdk.getInstance().getImageLoader().loadImage(getContext(), imageUrl, imageView);
        }
        titleView.setText(title);
        descView.setText(desc);
        platformView.setImageResource(platformIcon);
        actionView.setText(actionText);
    }

    public ADSuyiNoticeAdContainer2 getNoticeAdContainer() {
        return noticeAdContainer;
    }

    public void setNotificationListener(ADSuyiNoticeListener2 listener) {
        noticeAdContainer.setNotificationListener(listener);
    }

    /**
     * The views a tap on which opens the ad.
     */
    public List<View> getClickViewList() {
        // Each call returns a new, modifiable list, so callers may add views to it without
        // changing this dialog. The close button is not in the list.
        return new ArrayList<View>(Arrays.asList(imageView, titleView, descView, actionView));
    }
}
