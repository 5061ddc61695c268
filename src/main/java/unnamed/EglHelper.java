/*
 * Manages EGL state for a GLTextureView held through a weak reference. start obtains and
 * initializes the default display, then asks the view's config chooser and context factory for a
 * config and context. makeCurrent creates a window surface on the view's SurfaceTexture and binds
 * it with that context, while releaseCurrent, destroySurface and finish undo these steps. start
 * must run before makeCurrent, which otherwise reports through ExceptionThrower.throwRuntime and
 * returns false. Failures of unbinding, eglDestroySurface and eglTerminate are caught and logged.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class EglHelper {
    // The fields are shared: the three-argument constructor keeps the application
    // context, main handler and two tasks in them instead of the EGL objects.
    public Object egl;
    /**
     * Holds the EGLDisplay from start, or the main-looper Handler after the three-argument
     * constructor; finish sets it to null after terminating the display.
     */
    public Object eglDisplay;
    public Object eglConfig;
    public Object eglSurface;
    public Object eglContext;
    /**
     * When this reference is cleared, makeCurrent fails, start reports a createContext failure,
     * and the teardown methods still clear their fields without calling the view's factories.
     */
    public WeakReference viewRef;

    public EglHelper() {
    }

    /**
     * Kind 1 stores a GlRenderTask pair in the config and context fields, any other kind a
     * GlDrawTask pair; both keep the application context, not the given one.
     */
    public EglHelper(Context context, CallbackOwner owner, byte kind) {
        switch (kind) {
            case 1:
                this.eglConfig = new GlRenderTask(this, (byte) 0);
                this.eglContext = new GlRenderTask(this, (byte) 1);
                this.egl = context.getApplicationContext();
                this.viewRef = new WeakReference(owner);
                if (((Handler) this.eglDisplay) == null) {
                    this.eglDisplay = new Handler(Looper.getMainLooper());
                }
                return;
            default:
                this.eglConfig = new GlDrawTask(this, (byte) 0);
                this.eglContext = new GlDrawTask(this, (byte) 1);
                this.egl = context.getApplicationContext();
                this.viewRef = new WeakReference(owner);
                if (((Handler) this.eglDisplay) == null) {
                    this.eglDisplay = new Handler(Looper.getMainLooper());
                }
                return;
        }
    }

    /**
     * Destroys any previous surface first, so it is unbound and released before eglSurface is
     * replaced. Returns true only when a surface was created and made current with the context
     * from start; a cleared view or any EGL failure gives false.
     */
    public boolean makeCurrent() {
        if (((EGL10) this.egl) == null) {
            ExceptionThrower.throwRuntime("egl not initialized");
            return false;
        } else if (((EGLDisplay) this.eglDisplay) == null) {
            ExceptionThrower.throwRuntime("eglDisplay not initialized");
            return false;
        } else if (((EGLConfig) this.eglConfig) == null) {
            ExceptionThrower.throwRuntime("mEglConfig not initialized");
            return false;
        } else {
            this.destroySurface();
            GLTextureView view = (GLTextureView) this.viewRef.get();
            EGLSurface surface = null;
            if (view != null) {
                try {
                    // An IllegalArgumentException here is logged and leaves surface null, which is
                    // then handled like an EGL creation failure.
                    surface = ((EGL10) this.egl).eglCreateWindowSurface((EGLDisplay) this.eglDisplay, (EGLConfig) this.eglConfig, view.getSurfaceTexture(), null);
                } catch (IllegalArgumentException e) {
                    Log.e("GLSurfaceView", "eglCreateWindowSurface", e);
                }
            }

            this.eglSurface = surface;
            if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
                // 12299 is EGL_BAD_NATIVE_WINDOW
                if (((EGL10) this.egl).eglGetError() == 12299) {
                    Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
                }

                return false;
            } else if (!((EGL10) this.egl).eglMakeCurrent((EGLDisplay) this.eglDisplay, surface, surface, (EGLContext) this.eglContext)) {
                LogMessageBuilder.logWarning(((EGL10) this.egl).eglGetError(), "eglMakeCurrent failed: ", "EGLHelper");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Unbinds first so the surface is no longer current when eglDestroySurface runs. The destroy
     * call is made only while the view is reachable and has a renderer, yet eglSurface is cleared
     * whenever it held a real surface.
     */
    public void destroySurface() {
        if (((EGLSurface) this.eglSurface) != null && ((EGLSurface) this.eglSurface) != EGL10.EGL_NO_SURFACE) {
            this.releaseCurrent();
            GLTextureView view = (GLTextureView) this.viewRef.get();
            if (view != null) {
                WindowSurfaceFactory surfaceFactory = view.renderer;
                if (surfaceFactory != null && ((EGL10) this.egl) != null) {
                    if (((EGLDisplay) this.eglDisplay) != null) {
                        try {
                            ((EGL10) this.egl).eglDestroySurface((EGLDisplay) this.eglDisplay, (EGLSurface) this.eglSurface);
                        } catch (Throwable e) {
                            Log.w("EglHelper", "destroySurface failed", e);
                        }
                    }
                }
            }

            this.eglSurface = null;
        }
    }

    /**
     * Runs releaseCurrent, destroySurface, context destruction through the view's factory and
     * eglTerminate in that order. Afterwards egl is still set but the display is normally null, so
     * makeCurrent reports that eglDisplay is not initialized until start runs again.
     */
    public void finish() {
        this.releaseCurrent();
        this.destroySurface();
        if (((EGLContext) this.eglContext) != null && ((EGLContext) this.eglContext) != EGL10.EGL_NO_CONTEXT) {
            GLTextureView view = (GLTextureView) this.viewRef.get();
            if (view != null) {
                EglContextFactory contextFactory = view.eglContextFactory;
                if (contextFactory != null) {
                    contextFactory.destroyContext((EGL10) this.egl, (EGLDisplay) this.eglDisplay, (EGLContext) this.eglContext);
                }
            }

            this.eglContext = null;
        }

        if (((EGL10) this.egl) != null && ((EGLDisplay) this.eglDisplay) != null && ((EGLDisplay) this.eglDisplay) != EGL10.EGL_NO_DISPLAY) {
            try {
                ((EGL10) this.egl).eglTerminate((EGLDisplay) this.eglDisplay);
            } catch (Throwable e) {
                Log.w("EglHelper", "eglTerminate failed", e);
            }

            this.eglDisplay = null;
        }
    }

    /**
     * Binds no surface and no context on the calling thread, leaving nothing current; skipped when
     * no valid display exists.
     */
    public void releaseCurrent() {
        if (((EGL10) this.egl) != null && ((EGLDisplay) this.eglDisplay) != null) {
            if (((EGLDisplay) this.eglDisplay) != EGL10.EGL_NO_DISPLAY) {
                try {
                    ((EGL10) this.egl).eglMakeCurrent((EGLDisplay) this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                } catch (Throwable e) {
                    Log.w("EglHelper", "unbindCurrentEglContext failed", e);
                }
            }
        }
    }

    public void start() {
        EGL10 eglInstance = (EGL10) EGLContext.getEGL();
        this.egl = eglInstance;
        EGLDisplay display = eglInstance.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.eglDisplay = display;
        if (display == EGL10.EGL_NO_DISPLAY) {
            ExceptionThrower.throwRuntime("eglGetDisplay failed");
        } else {
            int[] version = new int[2];
            if (!((EGL10) this.egl).eglInitialize(display, version)) {
                ExceptionThrower.throwRuntime("eglInitialize failed");
            } else {
                GLTextureView view = (GLTextureView) this.viewRef.get();
                EGLContext context;
                // With the view gone both config and context become null, which falls into the
                // createContext failure below.
                if (view == null) {
                    this.eglConfig = null;
                    this.eglContext = null;
                    context = null;
                } else {
                    EGLConfig config = view.eglConfigChooser.chooseConfig((EGL10) this.egl, (EGLDisplay) this.eglDisplay);
                    this.eglConfig = config;
                    context = view.eglContextFactory.createContext((EGL10) this.egl, (EGLDisplay) this.eglDisplay, config);
                    this.eglContext = context;
                }

                // Success clears eglSurface so the next makeCurrent creates a fresh surface; on
                // failure the EGL error code is included in the reported message.
                if (context != null && context != EGL10.EGL_NO_CONTEXT) {
                    this.eglSurface = null;
                } else {
                    this.eglContext = null;
                    ExceptionThrower.throwRuntime(StringHelper.concat(((EGL10) this.egl).eglGetError(), "createContext failed: "));
                }
            }
        }

    }
}
