/*
 * Shows a single satellite image loaded from a URL, with a loading indicator and a refresh button.
 * onCreate takes the URL from the "url" argument. onCreateView binds the views, attaches
 * ImageClickListener to the image and the refresh button, and starts loadImage. loadImage resets
 * visibility to the loading state and hands a Glide bitmap request to BitmapLoadListener.
 */
package cc.valnerio.astroweather.Satellite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cc.valnerio.astroweather.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BitmapLoadListener;
import unnamed.ImageClickListener;

public final class SatelliteImageFragment extends Fragment {
    public String imageUrl;
    public CircularProgressIndicator loadingIndicator;
    public ImageView imageView;
    public Button refreshButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // imageUrl stays null when no arguments were passed, and loadImage then throws.
        if (args != null)  {
            String url = args.getString("url", "");
            this.imageUrl = url;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_satellite_image, container, false);
        this.loadingIndicator = view.findViewById(R.id.loading_indicator);
        this.imageView = view.findViewById(R.id.image);
        this.refreshButton = view.findViewById(R.id.refresh_button);

        // The same listener class serves both views, told apart only by the byte argument.
        this.imageView.setOnClickListener(new ImageClickListener(this, (byte) 0));
        this.refreshButton.setOnClickListener(new ImageClickListener(this, (byte) 1));

        loadImage();
        return view;
    }

    /**
     * It can run again, for example for a retry, because it first returns all three views to the
     * loading state.
     */
    public final void loadImage() {
        this.refreshButton.setVisibility(View.GONE);
        this.imageView.setVisibility(View.GONE);
        this.loadingIndicator.setVisibility(View.VISIBLE);

        // BitmapLoadListener holds only a weak reference, so a pending request does not keep a
        // closed fragment alive.
        WeakReference<SatelliteImageFragment> selfRef = new WeakReference<>(this);
        RequestManager requestManager = Glide.with(this);
        RequestBuilder<Bitmap> imageRequestBuilder = requestManager.asBitmap();

        String url = this.imageUrl;
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }
        RequestBuilder<Bitmap> file = imageRequestBuilder.load(url);
        // The 2048×2048 override, together with the default downsample strategy, bounds the size
        // of the decoded bitmap.
        RequestBuilder<Bitmap> override = file
                .set(DownsampleStrategy.OPTION, DownsampleStrategy.DEFAULT)
                .override(2048, 2048);

        override.into(new BitmapLoadListener(selfRef));
    }
}
