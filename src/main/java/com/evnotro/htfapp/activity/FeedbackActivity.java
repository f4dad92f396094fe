/*
 * Collects feedback text plus up to three images and submits them in one presenter call. Images
 * are picked through OssUtil after a storage permission check, added to selImgList and uploaded at
 * once. Each finished upload stores its URL in uploadedUrlMap under the picked object, and a
 * failed one is removed from the list. uploadingCount counts uploads in flight: the progress
 * dialog opens when it leaves zero and closes when it returns, and submit waits for it. Submit
 * sends the trimmed text with the URLs of images still selected, and success closes the screen.
 */
package com.evnotro.htfapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSS;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.UploadInfoImageAdapter;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.listener.UploadImageListener;
import com.evnotro.htfapp.listener.UploadImageSubListener;
import com.evnotro.htfapp.mvp.FeedbackParam;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.OssUtil;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈：文字（必填）+ 最多 3 张图片。
 * 图片从相册选（PictureSelector，经 OssUtil），选好后逐张上传（文件夹 "feedback"），
 * 提交时把已上传图片的地址用逗号连起来：feedback(token, FeedbackParam(内容, "url1,url2"))。
 */
public class FeedbackActivity extends BaseImplActivity {
    private static final int CHOOSE_IMG_MAX_COUNT = 3;
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult.
     */
    private static final int CHOOSE_IMG_REQUEST = 265;
    private static final int PERMISSION_REQUEST = 266;
    private static final int CONTENT_MAX_LENGTH = 500;

    private TextView tv_feedback_back;
    private EditText edit_feedback_content;
    private TextView tv_feedback_count;
    private RecyclerView rv_feedback_imgs;
    private TextView tv_feedback_submit;

    private UploadInfoImageAdapter imgAdapter;
    private OssUtil ossUtil;
    /**
     * The OSS client is obtained once in onCreate and reused for every upload.
     */
    private OSS oss;
    //已选的图片（与列表显示顺序一致）
    private ArrayList<LocalMedia> selImgList = new ArrayList<>();
    //已上传成功的图片 -> 地址；删掉图片时一并删掉它的地址
    private Map<LocalMedia, String> uploadedUrlMap = new IdentityHashMap<>();
    //正在上传的张数
    private int uploadingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ossUtil = new OssUtil();
        oss = ossUtil.getOSSToken(this);
        initView();
        initListener();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_feedback;
    }

    private void initView() {
        tv_feedback_back = findViewById(R.id.tv_feedback_back);
        edit_feedback_content = findViewById(R.id.edit_feedback_content);
        tv_feedback_count = findViewById(R.id.tv_feedback_count);
        rv_feedback_imgs = findViewById(R.id.rv_feedback_imgs);
        tv_feedback_submit = findViewById(R.id.tv_feedback_submit);
        // Thumbnails sit in a four-column grid.
        rv_feedback_imgs.setLayoutManager(new GridLayoutManager(this, 4));
        imgAdapter = new UploadInfoImageAdapter(this, uploadListener, CHOOSE_IMG_MAX_COUNT);
        rv_feedback_imgs.setAdapter(imgAdapter);
        imgAdapter.setData(selImgList);
    }

    private void initListener() {
        tv_feedback_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 500. For example, 120 characters
                // show 120/500.
                tv_feedback_count.setText(s.length() + "/" + CONTENT_MAX_LENGTH);
            }
        });
        tv_feedback_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    private void submitFeedback() {
        String content = edit_feedback_content.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input is rejected.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写反馈内容");
            return;
        }
        // Submitting during an upload would leave that image's URL out, because only finished
        // uploads have entries in uploadedUrlMap.
        if (uploadingCount > 0) {
            showToast("图片上传中，请稍候");
            return;
        }
        showMsgProgressDialog();
        mPresenter.feedback(ToolsUtil.getInstance().getMembertoken(), new FeedbackParam(content, getUploadImgUrl()));
    }

    /**
     * 已上传图片的地址，按列表顺序用逗号连起来；没有时为 ""
     */
    private String getUploadImgUrl() {
        // For [A, B, C] with only A and C uploaded this gives urlA,urlC.
        StringBuilder builder = new StringBuilder();
        for (LocalMedia media : selImgList) {
            String url = uploadedUrlMap.get(media);
            if (!TextUtils.isEmpty(url)) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(url);
            }
        }
        return builder.toString();
    }

    @Override
    public void requestSuccess(String desc) {
        super.requestSuccess(desc);
        dismissProgressDialog();
        // An empty server message falls back to a default thank-you toast. The screen then closes.
        showToast(TextUtils.isEmpty(desc) ? "提交成功，感谢您的反馈" : desc);
        finish();
    }

    private final UploadImageListener uploadListener = new UploadImageSubListener() {
        @Override
        public void onItemClick(String addOrDel, int position) {
            // "1" 是添加格
            if ("1".equals(addOrDel)) {
                chooseImage();
            }
        }

        @Override
        public void onItemDelClick(String url, int position) {
            // Out-of-range positions are ignored. Removing the map entry keeps a deleted image's
            // URL out of the submission.
            if (position >= 0 && position < selImgList.size()) {
                LocalMedia removed = selImgList.remove(position);
                uploadedUrlMap.remove(removed);
                imgAdapter.setData(selImgList);
            }
        }

        @Override
        public void onUploadFailure() {

        }
    };

    private void chooseImage() {
        // The count is the remaining slots: with 1 image selected, up to 2 more can be picked.
        final int count = CHOOSE_IMG_MAX_COUNT - selImgList.size();
        if (count <= 0) {
            showToast("最多上传" + CHOOSE_IMG_MAX_COUNT + "张图片");
            return;
        }
        if (hasStoragePermission()) {
            ossUtil.openImgAblum(this, count, CHOOSE_IMG_REQUEST);
        } else {
            confirmNormalDialog("", "上传照片需要获取存储权限，是否继续", "继续", false, new OnDialogClickListener() {
                @Override
                public void onDialogClick() {
                    // Permission is requested only after the user agrees in the dialog. The answer
                    // arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(FeedbackActivity.this, storagePermissions(), PERMISSION_REQUEST);
                }

                @Override
                public void onDialogCancel() {

                }
            });
        }
    }

    private String[] storagePermissions() {
        // API 33 and above asks for READ_MEDIA_IMAGES. Older versions ask for
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private boolean hasStoragePermission() {
        for (String permission : storagePermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        // Permission counts as granted only when at least one result came back and every result is
        // granted. An empty array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            // Remaining slots are recomputed because the selection may have changed while the
            // prompt was open.
            ossUtil.openImgAblum(this, CHOOSE_IMG_MAX_COUNT - selImgList.size(), CHOOSE_IMG_REQUEST);
        } else {
            showToast("未获得存储权限，无法选择图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_IMG_REQUEST && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
            if (picked == null || picked.isEmpty()) {
                return;
            }
            List<LocalMedia> toUpload = new ArrayList<>();
            for (LocalMedia media : picked) {
                // The cap is enforced again here. With 2 selected and 3 picked, only the first
                // pick is added and uploaded.
                if (selImgList.size() >= CHOOSE_IMG_MAX_COUNT) {
                    break;
                }
                selImgList.add(media);
                toUpload.add(media);
            }
            imgAdapter.setData(selImgList);
            // Uploads start only after all picks are added, so each image is already in selImgList
            // when its callback checks indexOfSelected.
            for (LocalMedia media : toUpload) {
                uploadImg(media);
            }
        }
    }

    /**
     * 上传一张图片（优先压缩后的文件）；失败时从已选里去掉并提示
     */
    private void uploadImg(final LocalMedia media) {
        // Path preference is the compressed file, then the real path, then the available path.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getAvailablePath();
        }
        String name = !TextUtils.isEmpty(media.getFileName()) ? media.getFileName() : path;
        // The extension is the text after the last dot, so photo.jpg gives jpg. A name without a
        // dot yields the whole name, since lastIndexOf returns -1.
        String endWith = name == null ? "" : name.substring(name.lastIndexOf(".") + 1);
        // The dialog is shown only when the first concurrent upload starts.
        if (uploadingCount == 0) {
            showMsgProgressDialog();
        }
        uploadingCount++;
        ossUtil.startUploadImg(oss, endWith, path, "feedback", new UploadImageSubListener() {
            @Override
            public void onUploadOk(String url) {
                Logger.loge("feedback", "图片上传成功:" + url);
                // A callback that arrives after destroy does nothing.
                if (isDestroyed()) {
                    return;
                }
                uploadDone();
                // If the image was deleted during its upload, the URL is discarded.
                if (indexOfSelected(media) != -1) {
                    uploadedUrlMap.put(media, url);
                }
            }

            @Override
            public void onUploadFailure() {
                Logger.loge("feedback", "图片上传失败");
                if (isDestroyed()) {
                    return;
                }
                uploadDone();
                int index = indexOfSelected(media);
                if (index != -1) {
                    // A failed image is removed from the selection. The user must pick it again to
                    // retry.
                    selImgList.remove(index);
                    imgAdapter.setData(selImgList);
                }
                showToast("图片上传失败，请重试");
            }
        });
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selImgList.size(); i++) {
            // Matches by identity, the same way the IdentityHashMap does.
            if (selImgList.get(i) == media) {
                return i;
            }
        }
        return -1;
    }

    private void uploadDone() {
        uploadingCount--;
        // Clamps the count at zero and hides the dialog only when the last upload ends.
        if (uploadingCount <= 0) {
            uploadingCount = 0;
            dismissProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }
}
