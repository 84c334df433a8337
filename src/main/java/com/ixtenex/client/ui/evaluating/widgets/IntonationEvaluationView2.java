/*
 * Draws a horizontally scrolling pitch-test staff. MIDI notes from every evaluation bean become
 * bars at a height set by their note number, and they slide left past a fixed cursor line as the
 * attached MediaPlayer advances. setExtend loads the beans, works out the pitch range and content
 * height, and shifts each bean's notes by its front time; setCurrentIndex then picks the row under
 * test and its time base, and setPlayer and start begin drawing. While the target note passes the
 * cursor, onDraw samples the value callers feed through setCurrentFrequency, plots the sung curve
 * and marks the row passed or failed from the average, redrawing every 20 ms while playing and not
 * paused.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.midisheetmusic.MidiFile;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;
import com.ixtenex.client.module.evaluating.PitchBean;
import com.ixtenex.client.widgets.lyrics.utils.LyricsUtils;
import com.ixtenex.client.widgets.radarview.util.RotateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.StringUtils2;

//音准评测时候的谱子绘制
public class IntonationEvaluationView2 extends View {

    public final String TAG = IntonationEvaluationView2.class.getSimpleName();

    public int cursorX;//光标线x轴位置
    /**
     * Destination rectangle for the row icons, reused and refilled for each row in onDraw.
     */
    public RectF bitmapRect;
    public float strokeWidth;
    public Paint backgroundPaint;
    public Paint gradientPaint;
    public Paint curvePaint;
    public Paint bitmapPaint;
    public Paint labelPaint, indicatorPaint;
    public Path indicatorPath;//指示器三角
    public float labelX, startY, gradientTop, gradientBottom;//即label左边x轴坐标,顶部y轴坐标，gradientTop渐变起始位置,gradientBottom渐变结束位置
    public Paint textPaint;
    /**
     * lineWidth is the stroke width of the note bars, arrowOffset and arrowHeight size the
     * indicator triangle, and topPadding places the header label.
     */
    public int lineWidth, arrowOffset, arrowHeight, topPadding;
    public float rowSpacing;//每个的横音矩阵之间的间隔
    /**
     * Set in onSizeChanged and used as the length of the bottom divider line.
     */
    public int viewWidth;
    /**
     * Icon for the row being drawn; onDraw replaces it for each row, and rows in state 0 recycle
     * it and leave it null.
     */
    public Bitmap bitmap;
    /**
     * Notes of all beans, with start times already shifted by their bean's front time in setData;
     * onDraw treats even and odd list positions differently.
     */
    public List<MidiNote> notes;
    public List<EvaluateDetailBean.DataBean.ExtendBean> extendBeans;
    /**
     * Same beans in comparator order; its first element gives highestNote, its last gives
     * lowestNote, and it orders the label rows from top to bottom.
     */
    public List<EvaluateDetailBean.DataBean.ExtendBean> sortedExtendBeans;
    public float currentFrequency;//当前频率
    public boolean playing, paused;
    public float contentHeight;//总谱子矩阵的内容高度
    /**
     * Divisor that turns note times into the player's time base; taken from the current bean's
     * MidiFile time scale.
     */
    public float timeDivision;
    /**
     * Front time of the current bean; frontTime / timeDivision is added to the player position
     * both for the scroll offset and for the sample times.
     */
    public int frontTime;
    public int highestNote;//最高音
    public int lowestNote;//最低音
    /**
     * Index into sortedExtendBeans, not extendBeans, of the row under test.
     */
    public int currentIndex;
    public Path pitchPath;//绘制新的路径
    /**
     * Scaled icon size, [0] width and [1] height; [1] also sets the row step used by pitchToY.
     */
    public int[] imageSize;
    public MediaPlayer player;
    /**
     * Pitch samples for the current row; cleared together with pitchSum in setCurrentIndex.
     */
    public List<PitchBean> pitchRecords = new ArrayList<>();
    public float pitchSum = 0;//每段音符上对应的频率总值

    public IntonationEvaluationView2(Context context) {
        this(context, null);
        init();
    }

    public IntonationEvaluationView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public IntonationEvaluationView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        indicatorPath = new Path();
        pitchPath = new Path();
        notes = new ArrayList<>();
        extendBeans = new ArrayList<>();
        sortedExtendBeans = new ArrayList<>();
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#434343"));
        // textPaint starts from labelPaint at 12sp; onDraw later reuses it as a stroke paint for
        // the note bars, the cursor and the bottom line.
        textPaint = StringUtils2.createPaintWithTextSize(labelPaint, DensityUtil.sp2px(getContext(), 12));
        textPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        // The 50dp stroke makes the line drawn at x = 25dp in onDraw cover the strip from 0 to
        // 50dp.
        backgroundPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 50));

        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(Color.parseColor("#ff4e64"));
        curvePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        curvePaint.setStyle(Paint.Style.STROKE);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(Color.BLACK);


        lineWidth = DensityUtil.dip2px(getContext(), 12);
        topPadding = DensityUtil.dip2px(getContext(), 20);
        cursorX = DensityUtil.dip2px(getContext(), 100);
        strokeWidth = DensityUtil.dip2px(getContext(), 6);
        gradientPaint.setStrokeWidth(strokeWidth);
        arrowOffset = DensityUtil.dip2px(getContext(), 11);
        arrowHeight = DensityUtil.dip2px(getContext(), 12);
        rowSpacing = DensityUtil.dip2px(getContext(), 30);
        labelX = DensityUtil.dip2px(getContext(), 35);
        startY = topPadding + LyricsUtils.getTextHeight(labelPaint) + DensityUtil.dip2px(getContext(), 15);//顶部padding20+文字高度+15间隔
        //预加载正在评测图片
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ing);
        imageSize = RotateUtil.scaleToSize(bitmap.getWidth(), bitmap.getHeight(), DensityUtil.dip2px(getContext(), 12));
        bitmapRect = new RectF();
    }

    //重置状态
    public void resetStates() {
        // State 0 means no result, and rows in that state are drawn without an icon.
        for (EvaluateDetailBean.DataBean.ExtendBean bean : extendBeans) {
            bean.setState(0);
        }
        invalidate();
    }

    //滑动X
    private float getTranslateX() {
        if (playing) {
            if (player != null) {
                float currentTime = player.getCurrentPosition();//歌曲播放时间
                // Scrolling moves one pixel per 5 time units, and frontTime / timeDivision is
                // evaluated first; e.g. position 1000 with frontTime 0 gives 200, so a note whose
                // start / timeDivision is 1000 lands exactly at cursorX.
                return (currentTime + frontTime / timeDivision) / 5;
            }
        }
        // Before start() or without a player, the staff is not scrolled.
        return 0;
    }

    public void start() {
        playing = true;
        paused = false;
        invalidate();
    }

    public void pause() {
        paused = true;
        invalidate();
    }

    public List<EvaluateDetailBean.DataBean.ExtendBean> getExtend() {
        return extendBeans;
    }

    public float getRightCount() {
        int result = 0;
        for (int i = 0; i < extendBeans.size(); i++) {
            // State 2 is what onDraw sets when the sung average was within half a unit of the
            // note.
            if (extendBeans.get(i).getState() == 2) {
                result++;
            }
        }
        return result;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // bitmap can already be null when the last row drawn was in state 0.
        if (bitmap == null) {
            return;
        }
        bitmap.recycle();
        bitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The finally block still runs after this return, so while playing, the 20 ms redraw
            // loop keeps polling until a player and at least two notes exist.
            if (player == null || notes.size() < 2) {
                return;
            }

            // This is the target for the current row: the first note of the first track of the
            // sorted bean at currentIndex. Its getNumber() is compared with every drawn note and with the
            // sung average.
            MidiNote lastNote = sortedExtendBeans.get(currentIndex).getMidiFile().getTracks().get(0).getNotes().get(0);
            String tip4 = getContext().getString(R.string.evaluation_intonation_tip_4);
            String tip5 = getContext().getString(R.string.evaluation_intonation_tip_5);
            boolean sampled = false;
            // Used for the sample time and the indicator; getTranslateX reads the player position
            // again on its own.
            float length = player.getCurrentPosition();
            float translateX = -getTranslateX();
            // textPaint becomes a thick, round-capped stroke for the note bars; it is restyled
            // again further down for the cursor and bottom lines.
            textPaint.setColor(Color.parseColor("#f7f6fb"));
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setStrokeWidth(lineWidth);
            labelPaint.setColor(Color.parseColor("#f7c63f"));
            for (int i = 0; i < notes.size(); i++) {
                MidiNote note = notes.get(i);
                float startX = cursorX + (translateX + note.getStartTime() / timeDivision / 5);
                // Pulling endX in by lineWidth offsets the length the round caps add, which is
                // half the stroke width at each end.
                float endX = cursorX + (translateX + note.getEndTime() / timeDivision / 5) - lineWidth;
                // This local startY hides the field; after the loop, startY again means the field
                // at the top of the staff.
                float startY = pitchToY(note.getNumber());
                float endY = pitchToY(note.getNumber());
                canvas.drawLine(startX, startY, endX, endY, textPaint);
                if (note.getNumber() == lastNote.getNumber()) {
                    //取到音符
                    if (i % 2 != 0) {
                        pitchPath.reset();
                        // sampled keeps sampling to one record per frame. The sample time uses the
                        // same units as the scroll offset, so it plots exactly at cursorX.
                        if (!sampled && startX <= cursorX && endX >= cursorX) {
                            pitchSum += currentFrequency;//该段音符频率总和
                            pitchRecords.add(new PitchBean(currentFrequency, length + frontTime / timeDivision));
                            sampled = true;
                        }
                        if (endX <= cursorX) {
                            //计算音符平均值
                            float staff = pitchSum / pitchRecords.size();
                            Log.d(TAG, "setState:" + (staff - note.getNumber()));
                            // The note passes when the average is within half a unit of getNumber(). If no
                            // samples were recorded, 0f / 0 is NaN, this test is false, and the
                            // row gets state 3. The state is rewritten every frame once the note
                            // is behind the cursor.
                            if (Math.abs(staff - note.getNumber()) <= 0.5) {
                                sortedExtendBeans.get(currentIndex).setState(2);//成功
                            } else {
                                sortedExtendBeans.get(currentIndex).setState(3);//失败
                            }
                        }
                    } else {
                        // Even-indexed matching notes get an overlay from their start up to the
                        // cursor, clamped at cursorX, so it grows while the note scrolls past.
                        if (startX <= cursorX) {
                            canvas.drawLine(startX, startY, endX > cursorX ? cursorX : endX, startY, curvePaint);
                        }
                    }

                }
                // The label is centred over the bar: x = startX + (endX - startX) / 2 - width / 2;
                // e.g. a 100 px bar starting at 200 with a 40 px label gives 230. The label sits
                // one text height above the bar.
                float stringWidth = LyricsUtils.getTextWidth(labelPaint, i % 2 != 0 ? tip5 : tip4);
                float y = (endX - startX) / 2 - (stringWidth / 2) + startX;
                if (i % 2 != 0) {
                    canvas.drawText(tip5, y, startY - LyricsUtils.getTextHeight(labelPaint), labelPaint);
                } else {
                    canvas.drawText(tip4, y, startY - LyricsUtils.getTextHeight(labelPaint), labelPaint);
                }
            }
            // Each sample's x is cursorX + translateX + time / 5; in the frame it was taken,
            // translateX equals -time / 5, so it starts at cursorX and then scrolls left with the
            // notes.
            if (pitchRecords.size() > 0) {
                for (int i = 0; i < pitchRecords.size(); i++) {
                    float x = cursorX + translateX + pitchRecords.get(i).getTime() / 5;
                    float y = pitchToY(pitchRecords.get(i).getPitch());
                    if (i == 0) {
                        pitchPath.moveTo(x, y);
                    }
                    pitchPath.lineTo(x, y);
                    if (i == pitchRecords.size() - 1) {
                        pitchPath.setLastPoint(x, y);
                    }
                }
                canvas.drawPath(pitchPath, curvePaint);
            }
            // Drawn after the bars and the curve, this wide line paints over the left strip so
            // scrolled content vanishes behind the label column, which is drawn next.
            canvas.drawLine(DensityUtil.dip2px(getContext(), 25), 0, DensityUtil.dip2px(getContext(), 25), startY + contentHeight + DensityUtil.dip2px(getContext(), 20), backgroundPaint);
            String tip3 = getContext().getString(R.string.evaluation_intonation_tip_3);
            labelPaint.setColor(Color.parseColor("#939294"));//绘制label
            // The header is right-aligned to labelX, with its baseline one text height below
            // topPadding.
            canvas.drawText(tip3, labelX - LyricsUtils.getTextWidth(labelPaint, tip3), topPadding + LyricsUtils.getTextHeight(labelPaint), labelPaint);
            if (sortedExtendBeans.size() > 0) {
                labelPaint.setTextSize(DensityUtil.sp2px(getContext(), 12));
                for (int i = 0; i < sortedExtendBeans.size(); i++) {
                    EvaluateDetailBean.DataBean.ExtendBean bean = sortedExtendBeans.get(i);
                    int drawableResId;
                    // The row under test shows the in-progress icon unless paused; every other
                    // row's icon follows its state.
                    if (currentIndex == i && !paused) {
                        labelPaint.setColor(Color.parseColor("#f7c63f"));
                        drawableResId = R.drawable.ing;
                        bitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
                    } else {
                        int state = bean.getState();
                        // Only states 0, 2 and 3 change the icon; any other state keeps the bitmap
                        // left by the previous row.
                        switch (state) {
                            case 0:
                                labelPaint.setColor(Color.parseColor("#939294"));
                                if (bitmap != null) {
                                    bitmap.recycle();
                                    bitmap = null;
                                }
                                break;
                            case 2:
                                labelPaint.setColor(Color.parseColor("#32cf7c"));
                                drawableResId = R.drawable.compete_1;
                                bitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
                                break;
                            case 3:
                                labelPaint.setColor(Color.parseColor("#ff4e64"));
                                drawableResId = R.drawable.cw_1;
                                bitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
                                break;
                        }
                    }

                    // Rows without a name are skipped, but positions still use i, so their slot
                    // stays empty.
                    if (TextUtils.isEmpty(bean.getName())) {
                        continue;
                    }
                    // Row i starts i * (imageSize[1] + rowSpacing) below startY, the same step
                    // that pitchToY uses per unit of pitch.
                    float top = startY + imageSize[1] * i + rowSpacing * i;//label矩阵Y轴的位置
                    bitmapRect.left = labelX;
                    bitmapRect.right = labelX + imageSize[0];
                    bitmapRect.top = top;
                    bitmapRect.bottom = imageSize[1] + top;
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
                    }
                    //添加文字label
                    canvas.drawText(sortedExtendBeans.get(i).getName(), labelX - LyricsUtils.getTextWidth(labelPaint, bean.getName())
                            , top + imageSize[1], labelPaint);
                }
            }
            // The same y that pitchToY returns for pitches below lowestNote.
            float bottomY = startY + contentHeight + DensityUtil.dip2px(getContext(), 20);
            //绘制cursor线
            textPaint.setColor(Color.parseColor("#e5e5e5"));
            textPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
            canvas.drawLine(cursorX, startY, cursorX, bottomY, textPaint);
            //绘制底部白色线
            textPaint.setColor(Color.parseColor("#f7f6fb"));
            textPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 5));
            canvas.drawLine(0, bottomY, viewWidth, bottomY, textPaint);
            // With a stroke of strokeWidth centred here, the bar's left edge falls exactly at
            // 50dp, just right of the strip covered by the background line.
            float centerX = strokeWidth / 2 + DensityUtil.dip2px(getContext(), 50);
            //绘制竖向渐变线
            LinearGradient gradient = new LinearGradient(centerX, gradientTop, centerX, gradientBottom, new int[]{Color.parseColor("#cd02ae"), Color.parseColor("#ff3b2c"),
                    Color.parseColor("#fb6438"), Color.parseColor("#f68f43"), Color.parseColor("#fcf038")},
                    new float[]{0, 0.34f, 0.5f, 0.66f, 1}, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradient);
            canvas.drawLine(centerX, gradientTop, centerX, gradientBottom, gradientPaint);
            //画指示器
            indicatorPath.reset();
            float currentTime = length + frontTime / timeDivision;//加上偏移量获取cursor位置
            // While playback time is inside the target note's span, the indicator snaps to the
            // note's getNumber(). currentFrequency, which the next frame samples, keeps the sung pitch.
            float indicatorPitch = currentFrequency;
            if (currentTime >= lastNote.getStartTime() / timeDivision && currentTime <= lastNote.getEndTime() / timeDivision) {
                indicatorPitch = lastNote.getNumber();
            }
            // Right-pointing triangle with its tip at (cursorX, y), arrowOffset wide and
            // arrowHeight tall.
            indicatorPath.moveTo(cursorX - arrowOffset, pitchToY(indicatorPitch) - arrowHeight / 2.0f);
            indicatorPath.lineTo(cursorX, pitchToY(indicatorPitch));
            indicatorPath.lineTo(cursorX - arrowOffset, arrowHeight / 2.0f + pitchToY(indicatorPitch));
            indicatorPath.close();
            canvas.drawPath(indicatorPath, indicatorPaint);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (playing && !paused) {
                // pause() stops this loop after the current frame, and start() restarts it through
                // invalidate.
                postInvalidateDelayed(20);
            }
        }
    }

    //根据音符频率高低，计算指示器当前所在位置
    public final float pitchToY(float pitch) {
        //计算音阶指示器Y轴的位置
        float currentY = gradientBottom - (imageSize[1] + rowSpacing) * (pitch - lowestNote) - imageSize[1];
        if (pitch < lowestNote) {
            //低于最低矩阵框
            currentY = startY + contentHeight + DensityUtil.dip2px(getContext(), 20);
        } else if (pitch > highestNote) {
            //高于最高矩阵框
            currentY = startY;//紧贴上方
        }
        return currentY;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCurrentFrequency(float currentFrequency) {
        this.currentFrequency = currentFrequency;
    }

    public void setCurrentIndex(int currentIndex) {
        // Samples are cleared even when the index is rejected below.
        pitchSum = 0;
        pitchRecords.clear();
        if (currentIndex < 0 || currentIndex >= extendBeans.size()) {
            return;
        }
        //寻找对应的中音纯音
        for (int i = 0; i < sortedExtendBeans.size(); i++) {
            // The argument indexes extendBeans, and the matching sorted row is found by an equal
            // non-empty mid; if several match the last one wins, and if none match, currentIndex
            // keeps its old value.
            if (!TextUtils.isEmpty(sortedExtendBeans.get(i).getMid()) && sortedExtendBeans.get(i).getMid().equals(extendBeans.get(currentIndex).getMid()))
                this.currentIndex = i;
        }
        // Both values come from the unsorted bean and must be set before playback, since they
        // drive the scroll offset and the note positions.
        frontTime = extendBeans.get(currentIndex).getFrontTime();
        timeDivision = extendBeans.get(currentIndex).getMidiFile().getTimeScale();
    }

    public void setData(EvaluateDetailBean.DataBean.ExtendBean data) {
        MidiFile file = data.getMidiFile();
        // Only track 0 is used; beans without a MidiFile or without tracks add no notes.
        if (file != null && file.getTracks() != null && file.getTracks().size() > 0) {
            List<MidiNote> midiNotes = file.getTracks().get(0).getNotes();
            // For each note held by the MidiFile, its start time is moved by frontTime, and the notes
            // are then appended. notes is never cleared, so every setExtend call adds another set.
            for (int i = 0; i < midiNotes.size(); i++) {
                int time = midiNotes.get(i).getStartTime();
                midiNotes.get(i).setStartTime(time + data.getFrontTime());
            }
            notes.addAll(midiNotes);
        }
    }

    //设置谱子数据
    public void setExtend(List<EvaluateDetailBean.DataBean.ExtendBean> extend) {
        // A null list leaves everything unchanged, while an empty one clears both lists.
        if (extend == null) return;
        extendBeans.clear();
        extendBeans.addAll(extend);
        sortedExtendBeans.clear();
        sortedExtendBeans.addAll(extend);
        // The bean instance itself serves as the Comparator.
        Collections.sort(sortedExtendBeans, new EvaluateDetailBean.DataBean.ExtendBean());
        // With a single bean, highestNote and lowestNote keep their previous values, which are 0
        // on a new view.
        if (sortedExtendBeans.size() > 1) {
            highestNote = sortedExtendBeans.get(0).getNoteNumber();
            lowestNote = sortedExtendBeans.get(sortedExtendBeans.size() - 1).getNoteNumber();
        }
        if (extendBeans.size() > 0) {
            // Row height here is the label text height; e.g. 3 beans with 40 px text and 90 px
            // rowSpacing give contentHeight 3 * 40 + 3 * 90 = 390.
            int imgHeight = extendBeans.size() * LyricsUtils.getTextHeight(labelPaint);
            //幅矩阵高度（矩阵高度+间隔）
            contentHeight = imgHeight + rowSpacing * extendBeans.size();
            gradientTop = startY;
            gradientBottom = gradientTop + contentHeight;
            for (int i = 0; i < extendBeans.size(); i++) {
                //对所有midi进行时间偏移
                setData(extendBeans.get(i));
            }
        }
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
        // Invalidate so that a frame is drawn once a player exists.
        invalidate();
    }
}
