/*
 * Shows one student from a ranking: onCreate reads a HappyBean from the intent extra "happyBean",
 * initView binds the views, initListener wires the back button, and initData fills the views.
 * initView must run before initData, because initData writes into the views that initView finds.
 * Image addresses arrive as one string, which is split into an array for a vertical RecyclerView.
 * An empty-state text takes the list's place when there is no bean or no usable address.
 */
package com.evnotro.htfapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.HappyStudentItemAdapter;
import com.evnotro.htfapp.mvp.HappyBean;
import com.evnotro.htfapp.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学霸榜上一位学员的详情（从 MainHappyActivity 进来，extra "happyBean"）：
 * 姓名、机构、成绩与进步分数，以及 HappyBean.imgs 里的图片（逗号分隔的地址）。
 */
public class HappyStudentItemActivity extends BaseImplActivity {
    private TextView tv_happy_student_back, tv_happy_student_title;
    private ImageView img_happy_student_logo;
    private TextView tv_happy_student_name, tv_happy_student_school, tv_happy_student_score, tv_happy_student_progress;
    private RecyclerView rv_happy_student_imgs;
    private TextView tv_happy_student_empty;

    /**
     * Null when the intent carries no "happyBean" extra; initData checks for this before calling
     * any getter.
     */
    private HappyBean happyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_student_item);
        happyBean = (HappyBean) getIntent().getSerializableExtra("happyBean");
        initView();
        initListener();
        initData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_happy_student_item;
    }

    private void initView() {
        tv_happy_student_back = findViewById(R.id.tv_happy_student_back);
        tv_happy_student_title = findViewById(R.id.tv_happy_student_title);
        img_happy_student_logo = findViewById(R.id.img_happy_student_logo);
        tv_happy_student_name = findViewById(R.id.tv_happy_student_name);
        tv_happy_student_school = findViewById(R.id.tv_happy_student_school);
        tv_happy_student_score = findViewById(R.id.tv_happy_student_score);
        tv_happy_student_progress = findViewById(R.id.tv_happy_student_progress);
        rv_happy_student_imgs = findViewById(R.id.rv_happy_student_imgs);
        tv_happy_student_empty = findViewById(R.id.tv_happy_student_empty);
        rv_happy_student_imgs.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        tv_happy_student_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Without a bean nothing else is filled: the empty text shows, the image list is hidden,
        // and the header views keep their layout text.
        if (happyBean == null) {
            tv_happy_student_empty.setVisibility(View.VISIBLE);
            rv_happy_student_imgs.setVisibility(View.GONE);
            return;
        }
        // The title changes only for a non-empty name, so otherwise the layout's own title stays.
        if (!TextUtils.isEmpty(happyBean.getName())) {
            tv_happy_student_title.setText(happyBean.getName());
        }
        tv_happy_student_name.setText(emptyIfNull(happyBean.getName()));
        tv_happy_student_school.setText(emptyIfNull(happyBean.getSchool()));
        // Blank when score is empty; otherwise it is grade, a space, score and 分. For example,
        // grade "高三" and score "650" give "高三 650分", and a null grade gives " 650分".
        tv_happy_student_score.setText(TextUtils.isEmpty(happyBean.getScore()) ? "" : emptyIfNull(happyBean.getGrade()) + " " + happyBean.getScore() + "分");
        // A score1 of "30" gives "进步30分"; an empty or null score1 leaves the view blank.
        tv_happy_student_progress.setText(TextUtils.isEmpty(happyBean.getScore1()) ? "" : "进步" + happyBean.getScore1() + "分");
        GlideUtils.roundLoad(this, happyBean.getPic(), R.drawable.icon_subject_default, img_happy_student_logo);

        String[] urls = splitImgs(happyBean.getImgs());
        rv_happy_student_imgs.setAdapter(new HappyStudentItemAdapter(this, urls));
        // Exactly one of the empty text and the list is visible, decided by how many usable
        // addresses the split produced.
        tv_happy_student_empty.setVisibility(urls.length == 0 ? View.VISIBLE : View.GONE);
        rv_happy_student_imgs.setVisibility(urls.length == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * "a.png,b.png" -> {"a.png", "b.png"}，去掉空项
     */
    private String[] splitImgs(String imgs) {
        // Splits on comma, semicolon or vertical bar, trims each piece and drops blank pieces;
        // null or empty input gives a zero-length array, never null. For example, "a.png, ;b.png|"
        // splits into "a.png", " " and "b.png" (split drops the trailing empty piece), the blank
        // is skipped, and the result is {"a.png", "b.png"}.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imgs)) {
            for (String url : imgs.split("[,;|]")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(url.trim());
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Matters most where a field is concatenated, as grade is in the score line, since a null
     * would otherwise become the text "null".
     */
    private String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
