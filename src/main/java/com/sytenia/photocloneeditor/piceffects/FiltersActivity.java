/*
 * onCreate reads the source, builds a small thumbnail for every effect, sets up the GL view and
 * wires the grid and buttons. A grid tap recomputes the effected bitmap from source and passes it
 * to BitmapRenderer through its synchronized setBitmap; the renderer then uploads it as a texture
 * on the GL thread in the next onDrawFrame. Saving runs on a worker thread and posts back to the
 * main thread for a toast or the interstitial, after which GalleryShare opens.
 */
package com.sytenia.photocloneeditor.piceffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.activities.GalleryShare;
import com.sytenia.photocloneeditor.cloneCamera.Brush_act;
import com.sytenia.photocloneeditor.databinding.GalleryImageLayoutBinding;
import com.sytenia.photocloneeditor.databinding.ImfEffectFactoryBinding;
import com.sytenia.photocloneeditor.databinding.ImfMainpageBinding;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyBitmapUtils;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Colour effects on the picture Brush_act leaves in its static finalBitmap. The chosen effect is
 * computed on the bitmap itself (that bitmap is saved) and shown through the GL view.
 */
public class FiltersActivity extends AppCompatActivity {
    /**
     * A name's position here is the effect index that applyEffect switches on and the index into
     * thumbnails, so names and cases must stay in the same order.
     */
    static final String[] EFFECTS = {"None", "Grayscale", "Sepia", "Invert", "Contrast", "Brightness", "Saturate"};
    ImfMainpageBinding imfMainpageBinding;
    ImfEffectFactoryBinding imfEffectFactoryBinding;
    /**
     * Read while the activity is being built, which relies on MyApplication.onCreate having
     * already stored the instance.
     */
    GalaxyAdsUtils galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();
    BitmapRenderer renderer = new BitmapRenderer();
    /**
     * effected is the bitmap shown and the one saved; for None it is source itself.
     */
    Bitmap source, effected;
    Bitmap[] thumbnails = new Bitmap[EFFECTS.length];
    int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imfMainpageBinding = ImfMainpageBinding.inflate(getLayoutInflater());
        setContentView(imfMainpageBinding.getRoot());
        imfEffectFactoryBinding = ImfEffectFactoryBinding.inflate(getLayoutInflater(), imfMainpageBinding.mainFragment, true);

        source = Brush_act.finalBitmap;
        // Without a picture from Brush_act there is nothing to edit, so the screen closes at once;
        // the return keeps the rest of setup from using null.
        if (source == null) {
            finish();
            return;
        }
        effected = source;
        // Thumbnails are the effects applied to a copy at most 150 px on the longer side.
        float scale = 150f / Math.max(source.getWidth(), source.getHeight());
        // Example: 3000x2000 gives scale 0.05 and a 150x100 copy; Math.max keeps a very thin side
        // from rounding to 0, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)), Math.max(1, (int) (source.getHeight() * scale)), true);
        for (int i = 0; i < EFFECTS.length; i++) {
            // Thumbnail 0 is the small copy itself, since effect 0 returns its input.
            thumbnails[i] = applyEffect(small, i);
        }

        GLSurfaceView effectsView = imfEffectFactoryBinding.effectsview;
        // GLSurfaceView needs the client version set before setRenderer and the render mode set
        // after it; version 2 is what the shaders need.
        effectsView.setEGLContextClientVersion(2);
        effectsView.setRenderer(renderer);
        // With WHEN_DIRTY, a frame is drawn only when requestRender is called or the surface
        // changes.
        effectsView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer.setBitmap(effected);

        EffectAdapter adapter = new EffectAdapter();
        imfEffectFactoryBinding.gridView.setAdapter(adapter);
        imfEffectFactoryBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            current = position;
            // Each tap starts again from the unchanged source, so effects never stack; the
            // full-size pass runs here, on the main thread.
            effected = applyEffect(source, position);
            renderer.setBitmap(effected);
            effectsView.requestRender();
            adapter.notifyDataSetChanged();
        });

        imfEffectFactoryBinding.backHom.setOnClickListener(view -> finish());
        imfEffectFactoryBinding.savePhoto.setOnClickListener(view -> {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The file is written off the main thread; Toasts and startActivity are posted back
            // through mainHandler.
            Executors.newSingleThreadExecutor().execute(() -> {
                String path = GalaxyBitmapUtils.getInstance().saveImageToExternalStorage(effected, "CloneCamera");
                // A null path means the save failed; the user is told and nothing opens.
                if (path == null) {
                    mainHandler.post(() -> Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show());
                    return;
                }
                // The share screen opens from the interstitial's callback, with the saved file's
                // path.
                mainHandler.post(() -> galaxyAdsUtils.displayInterstitial(() -> {
                    Intent intent = new Intent(getApplicationContext(), GalleryShare.class);
                    intent.putExtra("share_path", path);
                    intent.putExtra("ispager", false);
                    startActivity(intent);
                }));
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView must be told of the activity's resume and pause so it can restart or stop
        // its GL thread; a new context leads to onSurfaceCreated, which marks the bitmap for
        // upload again.
        imfEffectFactoryBinding.effectsview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        imfEffectFactoryBinding.effectsview.onPause();
    }

    /**
     * A new bitmap: the source drawn through the effect's colour matrix (effect 0 is the source).
     */
    static Bitmap applyEffect(Bitmap src, int effect) {
        ColorMatrix matrix = new ColorMatrix();
        switch (effect) {
            case 0:
                return src;
            case 1:
                // Saturation 0 leaves only luminance, which gives grey.
                matrix.setSaturation(0);
                break;
            case 2:
                // Each row of five gives one output channel from R, G, B, A and an offset; for
                // example, white (255, 255, 255) gives red 1.351 x 255, which is clamped to 255.
                matrix.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
                break;
            case 3:
                // Each colour channel becomes 255 minus itself, so 200 turns into 55; alpha is
                // kept.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            // Example: 128 maps to 1.5 x 128 - 64 = 128 and stays the same, 200 becomes 236, and
            // 50 becomes 11.
            case 4:
                // Contrast 1.5 around mid grey.
                matrix.set(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0});
                break;
            case 5:
                // Adds 40 to each colour channel, clamped, so 230 becomes 255.
                matrix.set(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0});
                break;
            default:
                // Index 6, and any index past it, boosts saturation 1.8 times.
                matrix.setSaturation(1.8f);
                break;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    class EffectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return EFFECTS.length;
        }

        @Override
        public Object getItem(int position) {
            return EFFECTS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is rebound instead of inflated again; every cell here came from this
            // layout, so bind finds its views.
            GalleryImageLayoutBinding item = convertView == null
                    ? GalleryImageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : GalleryImageLayoutBinding.bind(convertView);
            item.galleryImagePreviewItem.setImageBitmap(thumbnails[position]);
            item.galleryImagePreviewItem.setBorderColor(position == current ? Color.YELLOW : Color.WHITE);
            item.galleryText.setText(EFFECTS[position]);
            return item.getRoot();
        }
    }

    /**
     * Draws the current bitmap as one texture, fitted into the view with its aspect ratio kept.
     */
    static class BitmapRenderer implements GLSurfaceView.Renderer {
        private static final String VERTEX = "attribute vec2 aPos; attribute vec2 aTex; uniform vec2 uScale; varying vec2 vTex;"
                + "void main() { gl_Position = vec4(aPos * uScale, 0.0, 1.0); vTex = aTex; }";
        private static final String FRAGMENT = "precision mediump float; uniform sampler2D uTex; varying vec2 vTex;"
                + "void main() { gl_FragColor = texture2D(uTex, vTex); }";
        // x, y, s, t of a triangle strip over the whole view; t = 0 is the bitmap's top row.
        private final FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
                .put(new float[]{-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0});
        /**
         * bitmap and changed pass between setBitmap on the main thread and the GL thread, so both
         * are used under this renderer's lock; the GL ids and view size are used only in the GL
         * callbacks.
         */
        private Bitmap bitmap;
        private boolean changed;
        private int program, texture, viewWidth, viewHeight;

        synchronized void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            changed = true;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs on the GL thread for each new surface; the program and texture made here belong
            // to that context.
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
            GLES20.glLinkProgram(program);
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // OpenGL ES 2.0 samples a texture whose sides are not powers of two only with
            // clamp-to-edge wrapping and no mipmaps, which these settings give.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            synchronized (this) {
                // A new surface has a new context, so the bitmap is uploaded again.
                changed = true;
            }
        }

        private static int shader(int type, String code) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, code);
            GLES20.glCompileShader(shader);
            return shader;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            viewWidth = width;
            viewHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            Bitmap current;
            synchronized (this) {
                current = bitmap;
                // Uploads only after a change, and does it inside the lock so setBitmap cannot
                // swap the bitmap mid-upload.
                if (current != null && changed) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, current, 0);
                    changed = false;
                }
            }
            // Until both a bitmap and a size exist, only the black clear shows.
            if (current == null || viewWidth == 0 || viewHeight == 0) return;
            float viewAspect = (float) viewWidth / viewHeight;
            float bitmapAspect = (float) current.getWidth() / current.getHeight();
            GLES20.glUseProgram(program);
            // Example: a 2000x1000 bitmap (aspect 2) in a 1000x1500 view (aspect 0.667) is the
            // wider of the two, so x stays 1 and y becomes 0.333, drawing 1000x500 px in the
            // middle.
            GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"),
                    bitmapAspect > viewAspect ? 1f : bitmapAspect / viewAspect,
                    bitmapAspect > viewAspect ? viewAspect / bitmapAspect : 1f);
            int pos = GLES20.glGetAttribLocation(program, "aPos");
            int tex = GLES20.glGetAttribLocation(program, "aTex");
            quad.position(0);
            // A stride of 16 bytes is four floats per vertex; moving the buffer to position 2
            // starts the texture pair after x and y.
            GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
            quad.position(2);
            GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(pos);
            GLES20.glEnableVertexAttribArray(tex);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
            // Four strip vertices make two triangles over the scaled quad, sampling from unit 0,
            // where the texture is bound.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }
}
