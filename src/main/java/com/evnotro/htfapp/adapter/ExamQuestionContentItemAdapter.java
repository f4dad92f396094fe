/*
 * Shows the answer options of one exam question as RecyclerView rows. An option name without the
 * marker "===" is shown whole as text. Otherwise its first character becomes the title, and the
 * text after the marker is fetched as an image through one static Volley queue. Row styling has
 * two modes. Normally each row follows its option's checked flag. After ifAnalysisView(true,
 * answer), every option whose getOption() value occurs in the answer string is highlighted
 * instead. Fetched images are sized from their pixel size times the system density, with the width
 * capped by extraWidth. Row taps go to the optional OnItemClickCallback as null plus the position,
 * and setWebImage is a separate AsyncTask loader for any ImageView.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.listener.OnItemClickCallback;
import com.evnotro.htfapp.mvp.QuestionSelection;
import com.evnotro.htfapp.utils.CustomImageRequest;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.Utility;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamQuestionContentItemAdapter extends RecyclerView.Adapter<ExamQuestionContentItemAdapter.ViewHolder> {
    private Context context;
    private List<QuestionSelection> mEduList;
    private OnItemClickCallback onItemClickCallback;
    /**
     * Taken from Resources.getSystem(), the system display metrics rather than the context's, and
     * used to scale bitmap pixel sizes into layout sizes.
     */
    private float density;
    // One queue for every instance: each queue runs its own worker threads, and none is stopped.
    private static RequestQueue queue;
    /**
     * Sent with every option-image request. Both constructors fill it with a single Referer entry.
     */
    private Map<String, String> headers;
    /**
     * The widest an option image may be, in pixels: screen width minus 115dp, or minus 135dp when
     * built with isAnalysisAct true. On a 1080-pixel screen where 115dp converts to 345 pixels, it
     * is 735.
     */
    private final int extraWidth;
    private boolean isAnalysisAct;
    private String curRightAnswer;
    /**
     * When true, binding ignores each option's checked flag and colours rows from curRightAnswer
     * instead. ifAnalysisView sets both fields together.
     */
    private boolean isAnalysisView = false;

    public ExamQuestionContentItemAdapter(Context context, List<QuestionSelection> items, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        mEduList = items;
        this.onItemClickCallback = onItemClickCallback;
        this.density = Resources.getSystem().getDisplayMetrics().density;
        // The static queue is created once, from the application context, so it does not keep a
        // reference to the activity that built the first adapter.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        extraWidth = context.getResources().getDisplayMetrics().widthPixels - Utility.dp2Px(115f);
        Logger.e("", "extraWidth:" + extraWidth);
        headers = new HashMap<>();
        headers.put("Referer", "https://video.example");
    }

    /**
     * Same setup as the three-argument constructor, except that isAnalysisAct widens the side
     * margin used for extraWidth from 115dp to 135dp.
     */
    public ExamQuestionContentItemAdapter(Context context, List<QuestionSelection> items, OnItemClickCallback onItemClickCallback, boolean isAnalysisAct) {
        this.context = context;
        mEduList = items;
        this.onItemClickCallback = onItemClickCallback;
        this.isAnalysisAct = isAnalysisAct;
        this.density = Resources.getSystem().getDisplayMetrics().density;
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        if (isAnalysisAct) {
            extraWidth = context.getResources().getDisplayMetrics().widthPixels - Utility.dp2Px(135f);
        } else {
            extraWidth = context.getResources().getDisplayMetrics().widthPixels - Utility.dp2Px(115f);
        }
        Logger.e("", "extraWidth:" + extraWidth);
        headers = new HashMap<>();
        headers.put("Referer", "https://video.example");
    }

    /**
     * Does not notify the adapter, so rows are recoloured only when next bound. curRightAnswer
     * must be non-null while isAnalysisView is true, because onBindViewHolder calls indexOf on it.
     */
    public void ifAnalysisView(boolean isAnalysisView, String curRightAnswer) {
        this.isAnalysisView = isAnalysisView;
        this.curRightAnswer = curRightAnswer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_exam_question_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        QuestionSelection questionSelection = mEduList.get(position);
        if (isAnalysisView) {
            // A substring test: with curRightAnswer "AC", options "A" and "C" get the green
            // background and "B" gets the grey one.
            if (curRightAnswer.indexOf(questionSelection.getOption()) != -1) {
                viewHolder.linear_option.setBackgroundResource(R.drawable.shape_rec_green39c0_corner9);
            } else {
                viewHolder.linear_option.setBackgroundResource(R.drawable.shape_rec_stoke_graye2e3_corner9);
            }
        } else {
            // Each branch sets the background, the icon and the title colour, so a recycled row
            // cannot keep another option's selected look.
            if (questionSelection.getChecked()) {
                viewHolder.linear_option.setBackgroundResource(R.drawable.shape_rec_stroke_green15c7_corner9);
                viewHolder.img_exam_selection.setImageResource(R.drawable.dx_iconss1);
                viewHolder.tv_exam_selection_title.setTextColor(Color.parseColor("#4838BF"));
            } else {
                viewHolder.img_exam_selection.setImageResource(R.drawable.icon_gray_unchecked39);
                viewHolder.linear_option.setBackgroundResource(R.drawable.shape_rec_stoke_graye2e3_corner9);
                viewHolder.tv_exam_selection_title.setTextColor(Color.parseColor("#000000"));
            }
        }

        // An option named "B===pic" takes the image branch. content becomes "pic", the text after
        // the first "===" (index plus 3), and the title shows "B. ".
        if (questionSelection.getName().indexOf("===") != -1) {
            String content = questionSelection.getName().substring(questionSelection.getName().indexOf("===") + 3);
            Logger.e("content", "content: " + content);
            // The view remembers the URL it waits for, so a late answer for a recycled row is dropped.
            viewHolder.img_exam_selection_content.setTag(content);
            CustomImageRequest customImageRequest = new CustomImageRequest(content, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    if (!content.equals(viewHolder.img_exam_selection_content.getTag())) {
                        return;
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.img_exam_selection_content.getLayoutParams();
                    // The bitmap's pixel size is multiplied by density, and only the width is
                    // capped, at extraWidth - 10. At density 2, a 450×100 bitmap asks for 900×200,
                    // and with extraWidth 735 the width becomes 725 while the height stays 200.
                    layoutParams.width = (int) (response.getWidth() * density);
                    layoutParams.height = (int) (response.getHeight() * density);
                    if (layoutParams.width > extraWidth) {
                        layoutParams.width = extraWidth - 10;
                    }
                    viewHolder.img_exam_selection_content.setImageBitmap(response);
                }
            }, 0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("1608", "onErrorResponse: " + error.toString());
                    if (!content.equals(viewHolder.img_exam_selection_content.getTag())) {
                        return;
                    }
                    // On failure, the default subject icon replaces the image, but only if the row
                    // still waits for this URL.
                    viewHolder.img_exam_selection_content.setImageResource(R.drawable.icon_subject_default);
                }
            }, headers);
            // The request runs on the queue's worker threads. Volley's default delivery calls both
            // listeners back on the main thread, so they may touch views.
            queue.add(customImageRequest);

            // The first character of the name serves as the option label, followed by ". ".
            viewHolder.tv_exam_selection_title.setText(questionSelection.getName().substring(0, 1) + ". ");
            viewHolder.img_exam_selection_content.setVisibility(View.VISIBLE);
        } else {
            // Clearing the tag makes any image still pending for this recycled view fail the
            // equals check in its listener, so the result is dropped.
            viewHolder.img_exam_selection_content.setTag(null);
            viewHolder.img_exam_selection_content.setVisibility(View.GONE);
            viewHolder.tv_exam_selection_title.setText(questionSelection.getName());
        }

        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null. Row taps are then ignored.
                if (null != onItemClickCallback) {
                    onItemClickCallback.onItemClick(null, position);
                }
            }
        });
    }

    /**
     * Fetches imgUrl with a plain HttpURLConnection on an AsyncTask worker thread, then sizes and
     * fills imageViewTemp on the main thread in onPostExecute. Unlike the bind path, it sends no
     * headers and does no tag check.
     */
    public void setWebImage(final String imgUrl, final ImageView imageViewTemp) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(imgUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Connect timeout 5080 ms, read timeout 5000 ms. Any exception, a timeout
                    // included, returns a null bitmap, as does a body BitmapFactory cannot decode.
                    conn.setConnectTimeout(5080);
                    conn.setReadTimeout(5000);
                    conn.connect();
                    // try-with-resources closes the stream before the finally block disconnects
                    // the connection.
                    try (InputStream in = conn.getInputStream()) {
                        return BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (null != bitmap) {
                    Logger.e("", "width:" + bitmap.getWidth() + "|height:" + bitmap.getHeight());
                    // Three rules on the raw bitmap width. Under 150 pixels, both sides are scaled
                    // by density, so 100×40 at density 3 becomes 300×120. Above extraWidth, only
                    // the width is set to extraWidth. Otherwise the bitmap's own pixel size is
                    // used.
                    if (bitmap.getWidth() < 150) {
                        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) imageViewTemp.getLayoutParams();    //获取到当前控件的布局对象
                        parm.width = (int) (bitmap.getWidth() * density);
                        parm.height = (int) (bitmap.getHeight() * density);
                        imageViewTemp.setLayoutParams(parm);                        //重新设置到当前控件
                    } else if (bitmap.getWidth() > extraWidth) {
                        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) imageViewTemp.getLayoutParams();    //获取到当前控件的布局对象
                        parm.width = extraWidth;
                        imageViewTemp.setLayoutParams(parm);                        //重新设置到当前控件
                    } else {
                        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) imageViewTemp.getLayoutParams();    //获取到当前控件的布局对象
                        parm.width = bitmap.getWidth();
                        parm.height = bitmap.getHeight();
                        imageViewTemp.setLayoutParams(parm);                        //重新设置到当前控件
                    }
                    imageViewTemp.setImageBitmap(bitmap);
                } else {
                    // A null bitmap means the download or the decode failed.
                    imageViewTemp.setImageResource(R.drawable.icon_subject_default);
                }
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final LinearLayout linear_option;
        public final TextView tv_exam_selection_title;
        public final ImageView img_exam_selection_content, img_exam_selection;

        public ViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            linear_option = mView.findViewById(R.id.linear_option);
            img_exam_selection = mView.findViewById(R.id.img_exam_selection);
            tv_exam_selection_title = mView.findViewById(R.id.tv_exam_selection_title);
            img_exam_selection_content = mView.findViewById(R.id.img_exam_selection_content);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
