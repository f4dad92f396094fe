/*
 * onSizeChanged sizes the picture area, places the gap at random and renders the background bitmap
 * once. onDraw paints everything from that bitmap and the fields offset, targetX, dragging and
 * verified. Only onTouchEvent changes dragging and verified, and only it and onSizeChanged change
 * offset. A new size resets the thumb and picks a new gap but leaves verified as it is.
 */
package com.evnotro.htfapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnotro.htfapp.listener.OnViewVerifyListener;

import java.util.Random;

/**
 * Slide-to-verify puzzle. A picture with a gap is drawn above a track; dragging the thumb along
 * the track moves the missing piece across the picture. Releasing the thumb with the piece within
 * a few dp of the gap solves the puzzle: the view shows it as passed, stops taking drags and calls
 * OnViewVerifyListener.viewVerify() once. Released elsewhere, the thumb and piece go back to the
 * start and the gap stays where it is.
 */
public class SliderView extends View {
    private static final String HINT = "向右拖动滑块完成拼图";
    private static final String PASSED = "验证通过";

    /**
     * All sizes below are pixels worked out from dp with the screen density, so the puzzle keeps
     * the same look on any screen.
     */
    private final float density;
    private final float pieceSize;   //拼图块与滑块的边长
    private final float trackHeight; //滑道高度
    private final float spacing;     //图片与滑道的间距
    /**
     * Used both as slack around the thumb when a touch starts and as the allowed miss on release:
     * 6 dp, so 18 px at density 3.
     */
    private final float tolerance;   //松手时允许的误差
    private final float corner;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final RectF rect = new RectF();

    private Bitmap picture;
    private float pictureHeight;
    private float pieceTop;
    private float targetX;   //缺口左边的位置
    private float offset;    //滑块（和拼图块）左边的位置
    /**
     * Distance from the thumb's left edge to the finger at touch-down, so the thumb moves with the
     * finger and does not jump its edge under it.
     */
    private float touchDx;
    private boolean dragging;
    private boolean verified;
    private OnViewVerifyListener onViewVerifyListener;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        pieceSize = 44 * density;
        trackHeight = 44 * density;
        spacing = 12 * density;
        tolerance = 6 * density;
        corner = 4 * density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnViewVerifyListener(OnViewVerifyListener listener) {
        this.onViewVerifyListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 280 dp of width. The height is the picture area (at least 2.5 pieces or half
        // the width) plus spacing and track: at density 2 and width 560 that is 280 + 24 + 88 =
        // 392.
        int width = resolveSize((int) (280 * density), widthMeasureSpec);
        int wantedHeight = (int) (Math.max(pieceSize * 2.5f, width * 0.5f) + spacing + trackHeight);
        setMeasuredDimension(width, resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The picture gets what is left above the track, never less than one piece: 392 − 24 − 88
        // = 280, and the piece is centred at (280 − 88) / 2 = 96.
        pictureHeight = Math.max(pieceSize, h - spacing - trackHeight);
        pieceTop = (pictureHeight - pieceSize) / 2f;
        //缺口不会离起点太近，也不会超出右边
        float minX = Math.min(pieceSize * 1.5f, Math.max(0, w - pieceSize));
        float maxX = Math.max(minX, w - pieceSize - 4 * density);
        targetX = minX + random.nextFloat() * (maxX - minX);
        offset = 0;
        // No bitmap is drawn for an empty size; onDraw draws nothing while picture is null.
        picture = w > 0 && h > 0 ? drawPicture(w, (int) pictureHeight) : null;
    }

    /**
     * The background picture: a diagonal gradient with light stripes, so the gap and the piece can
     * be told apart.
     */
    private Bitmap drawPicture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new LinearGradient(0, 0, width, height, Color.parseColor("#4A90E2"), Color.parseColor("#50C8A0"), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, p);
        p.setShader(null);
        p.setColor(Color.argb(50, 255, 255, 255));
        p.setStrokeWidth(10 * density);
        // Starting one height left of zero lets the 45° stripes, each rising one height across one
        // height, also cover the bottom-left corner.
        for (float x = -height; x < width; x += 30 * density) {
            canvas.drawLine(x, height, x + height, 0, p);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null) {
            return;
        }
        int width = getWidth();
        canvas.drawBitmap(picture, 0, 0, null);

        //缺口
        rect.set(targetX, pieceTop, targetX + pieceSize, pieceTop + pieceSize);
        // The dark gap is drawn only until the puzzle is passed; after that the piece sits over
        // it.
        if (!verified) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(140, 0, 0, 0));
            canvas.drawRoundRect(rect, corner, corner, paint);
        }

        //拼图块：图片上缺口处的那一块
        Rect src = new Rect((int) targetX, (int) pieceTop, (int) (targetX + pieceSize), (int) (pieceTop + pieceSize));
        RectF dst = new RectF(offset, pieceTop, offset + pieceSize, pieceTop + pieceSize);
        canvas.drawBitmap(picture, src, dst, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(dst, corner, corner, paint);

        //滑道
        float trackTop = pictureHeight + spacing;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(0, trackTop, width, trackTop + trackHeight);
        canvas.drawRoundRect(rect, corner, corner, paint);
        // The progress fill runs from the track's start to the thumb's right edge; it stays drawn
        // once passed.
        if (offset > 0 || verified) {
            paint.setColor(verified ? Color.parseColor("#D2F4EF") : Color.parseColor("#D1E9FE"));
            rect.set(0, trackTop, offset + pieceSize, trackTop + trackHeight);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        // Ascent is negative and descent positive, so subtracting half their sum puts the text's
        // visual centre on the track's centre.
        float textY = trackTop + trackHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        textPaint.setColor(verified ? Color.parseColor("#52CCBA") : Color.parseColor("#999999"));
        canvas.drawText(verified ? PASSED : HINT, width / 2f, textY, textPaint);

        //滑块
        rect.set(offset, trackTop, offset + pieceSize, trackTop + trackHeight);
        paint.setColor(verified ? Color.parseColor("#52CCBA") : dragging ? Color.parseColor("#1991FA") : Color.WHITE);
        canvas.drawRoundRect(rect, corner, corner, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(rect, corner, corner, paint);
        textPaint.setColor(verified || dragging ? Color.WHITE : Color.parseColor("#666666"));
        // The glyph uses the same baseline, centred on the thumb.
        canvas.drawText(verified ? "✓" : "→", offset + pieceSize / 2f, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false takes no gesture after a pass or while disabled.
        if (verified || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float trackTop = pictureHeight + spacing;
                // A touch counts only on the thumb, widened by tolerance. Any other down returns
                // false, so this gesture's later events do not reach the view.
                boolean onThumb = x >= offset - tolerance && x <= offset + pieceSize + tolerance
                        && y >= trackTop - tolerance && y <= trackTop + trackHeight + tolerance;
                if (!onThumb) {
                    return false;
                }
                dragging = true;
                touchDx = x - offset;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag halfway.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamps the thumb to [0, width − pieceSize]: width 560, piece 88, touchDx 20,
                    // finger at 700 gives min(680, 472) = 472.
                    offset = Math.max(0, Math.min(x - touchDx, getWidth() - pieceSize));
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // The result depends on the position at release, not on the last move.
                offset = Math.max(0, Math.min(x - touchDx, getWidth() - pieceSize));
                // With target 200 and tolerance 12 (density 2), a release at 190 passes and snaps
                // to 200; a release at 215 fails and resets to 0.
                if (Math.abs(offset - targetX) <= tolerance) {
                    verified = true;
                    offset = targetX;
                    invalidate();
                    if (onViewVerifyListener != null) {
                        // The listener is reached at most once, since verified now makes
                        // onTouchEvent refuse every later touch.
                        onViewVerifyListener.viewVerify();
                    }
                } else {
                    offset = 0;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture resets the thumb as a failed try would, without calling the
                // listener.
                dragging = false;
                offset = 0;
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer, are consumed only while a drag is going
                // on.
                return dragging;
        }
    }
}
