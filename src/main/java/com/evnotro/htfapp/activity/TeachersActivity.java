/*
 * Shows the signed-in student a list of teachers and a feedback form that can carry up to three
 * uploaded pictures. onCreate binds the views, attaches the feedback listener, gets an OSS client
 * and asks the presenter for teachers, whose reply fills the shared teacherList. Tapping a teacher
 * loads that teacher's wxpic through Glide, hands the bitmap to the handler, writes it as a PNG on
 * a worker thread, then adds the file to the gallery. Picked pictures are uploaded one by one, and
 * their returned urls are joined into the feedback request.
 */
package com.evnotro.htfapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSS;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnotro.htfapp.BaseImplActivity;
import com.evnotro.htfapp.R;
import com.evnotro.htfapp.adapter.TeachersItemAdapter;
import com.evnotro.htfapp.adapter.UploadInfoImageAdapter;
import com.evnotro.htfapp.listener.OnDialogClickListener;
import com.evnotro.htfapp.listener.OnItemSubClick;
import com.evnotro.htfapp.listener.UploadImageListener;
import com.evnotro.htfapp.listener.UploadImageSubListener;
import com.evnotro.htfapp.mvp.FeedbackParam;
import com.evnotro.htfapp.mvp.TeachersBean;
import com.evnotro.htfapp.utils.Logger;
import com.evnotro.htfapp.utils.OssUtil;
import com.evnotro.htfapp.utils.ToolsUtil;
import com.evnotro.htfapp.utils.Utility;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeachersActivity extends BaseImplActivity implements PermissionUtils.SimpleCallback{

    private TextView tv_teacher_student_name,tv_main_msg_count,tv_teacher_now_time;
    private RecyclerView rv_teacher_list,rv_perfect_info_album;
    private TextView tv_feedback_to_hm;
    private EditText editTextTextPersonName2;
    private TeachersItemAdapter teachersItemAdapter;
    /**
     * Checked on Android M and later before the album opens, and requested through PermissionUtils
     * when missing.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ArrayList<LocalMedia> selImgList = new ArrayList<>();
    /**
     * Urls returned by finished uploads, in finishing order; its size sets how many more pictures
     * may be picked.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    // The uploaded url of each picture by its compressed path, so deleting the picture drops its url.
    private HashMap<String, String> uploadedUrls = new HashMap<>();
    private UploadInfoImageAdapter imgAdapter;
    /**
     * Upper bound on pictures per feedback, passed to the picture adapter and used to work out the
     * remaining picks.
     */
    private int CHOOSE_IMG_MAX_COUNT = 3;
    /**
     * Request code that onActivityResult matches to recognise the album's result.
     */
    private final int CHOOSE_IMG_REQUEST = 265;
    private OssUtil ossUtil;
    private OSS oss;
    private List<TeachersBean> teacherList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers);
        // The views must be found before initListener attaches the click listener to the feedback
        // button.
        initView();
        initListener();
        ossUtil = new OssUtil();
        oss = ossUtil.getOSSToken(this);
        initData();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_teachers;
    }

    @Override
    public void getTeacherListSuccess(List<TeachersBean> teachersBeanList) {
        super.getTeacherListSuccess(teachersBeanList);
        dismissProgressDialog();
        if(teachersBeanList != null && teachersBeanList.size() > 0){
            // Clears and refills the same list object the adapter was given in initView rather
            // than replacing it, so notifyDataSetChanged redraws the new rows.
            teacherList.clear();
            teacherList.addAll(teachersBeanList);
            teachersItemAdapter.notifyDataSetChanged();
        }
    }

    protected void initData() {
        mPresenter.getTeacherList(ToolsUtil.getInstance().getMembertoken());
    }

    protected void initListener() {
        tv_feedback_to_hm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input that is only spaces counts as empty and only
                // brings up the toast.
                String feedbackStr = editTextTextPersonName2.getText().toString().trim();
                if(TextUtils.isEmpty(feedbackStr)){
                    showToast("请填写你的评价~ (0/50)", Gravity.CENTER);
                }else{
                    showMsgProgressDialog();
                    // Sends the text with the comma-joined urls of the uploads finished so far; a
                    // picture still uploading is left out.
                    mPresenter.feedback(ToolsUtil.getInstance().getMembertoken(),new FeedbackParam(feedbackStr,getUploadImgUrl()));
                }
            }
        });
    }

    @Override
    public void requestSuccess(String msg) {
        super.requestSuccess(msg);
        dismissProgressDialog();
        showToast(msg, Gravity.CENTER);
    }

    /**
     * Joins the uploaded urls with commas and no spaces: ["a","b"] becomes "a,b", and an empty
     * list gives "".
     */
    private String getUploadImgUrl(){
        StringBuilder builder = new StringBuilder();
        for(String url: imgUrlList){
            if(builder.length() > 0){
                builder.append(",");
            }
            builder.append(url);
        }
        return builder.toString();
    }


    // 老师列表点击：保存老师微信图片
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {

        @Override
        public void onItemClick(int position) {
            // position indexes teacherList, the list the adapter draws its rows from.
            String wxpic = teacherList.get(position).getWxpic();
            if(!TextUtils.isEmpty(wxpic)){
                initSaveBitmap(wxpic);
                addTeacherRecord(teacherList.get(position).getId());
            }else{
                showToast("数据为空", Gravity.CENTER);
            }
        }
    };

    /**
     * Handles two kinds of message. Those from Glide leave arg1 at 0 and carry a Bitmap, which is
     * then written to a file. Those from the writing thread set arg1 to 1 and carry the file's
     * path, which is then added to the gallery.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg != null){
                if(msg.arg1 == 1){
                    File file = new File((String)msg.obj);

                    try {
                        // The title is the saved file's own name, so two saves close together keep
                        // their own names.
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    }catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Broadcasts a media scan for the file's uri, then tells the user the picture
                    // is in the album.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    Toast.makeText(TeachersActivity.this,"学管老师微信保存成功，您可以在相册中查看",Toast.LENGTH_LONG).show();
                    Logger.loge("","图片保存图库成功:"+msg.obj);
                }else{
                    // Reached for the Glide message; writing happens off the main thread in
                    // saveBitmapToFile.
                    Bitmap curBitmap = (Bitmap) msg.obj;
                    saveBitmapToFile(curBitmap);
                }

            }

        }
    };

    private void initSaveBitmap(String imageUrl){
        // Rounds the corners with a 60-pixel radius and sets a default drawable for a null url or
        // a failed load. Only onResourceReady posts a message, so saving starts from a loaded
        // bitmap.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(60)).fallback(R.drawable.icon_subject_default).error(R.drawable.icon_subject_default);
        Glide.with(this).asBitmap().load(imageUrl).apply(options)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Message msg = new Message();
                        msg.obj = resource;
                        handler.sendMessage(msg);
                    }
                });
    }
    /**
     *图片保存图库
     *
     */
    private void saveBitmapToFile(final Bitmap curBitmap){
        // Builds the folder path ktf/img/ under the app's external files directory, ending with a
        // separator, and creates the folders if they are missing.
        String path = TextUtils.concat(getExternalFilesDir("").getAbsolutePath(), File.separator,"ktf",File.separator,"img",File.separator).toString();
        File file=new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        // The name is the current time in milliseconds plus ".png", for example 1700000000000.png.
        // Each save keeps its own name, which the thread writes to and the handler message carries.
        final String fileName = System.currentTimeMillis()+".png";
        Logger.loge("","path:"+path+"|fileName:"+fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File f = new File(path,fileName);
                try {
                    // Runs on the new thread. An IOException is only printed, so no message is
                    // sent and the user gets no toast.
                    FileOutputStream out = new FileOutputStream(f);
                    //把bitmap转化为文件
                    curBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    Message msg = new Message();

                    msg.obj = f.getAbsolutePath();
                    // arg1 = 1 marks the message as a finished file for the handler, which runs
                    // the gallery insert on the main thread.
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                    Logger.loge("","图片生成成功:"+f.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private boolean hasStoragePermission(){
        // Below Android M, permissions are granted at install, so this returns true without
        // checking.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!PermissionUtils.isGranted(permissions)){
                Logger.loge("face_play","permissions");
                return false;
            }
        }
        return true;
    }

    protected void initView() {
        tv_teacher_student_name = findViewById(R.id.tv_teacher_student_name);
        tv_main_msg_count = findViewById(R.id.tv_main_msg_count);
        tv_teacher_now_time = findViewById(R.id.tv_teacher_now_time);
        rv_teacher_list = findViewById(R.id.rv_teacher_list);
        rv_perfect_info_album = findViewById(R.id.rv_perfect_info_album);
        tv_feedback_to_hm = findViewById(R.id.tv_feedback_to_hm);
        editTextTextPersonName2 = findViewById(R.id.editTextTextPersonName2);
        // The adapter shares teacherList and reports taps through onItemClickCallback.
        teachersItemAdapter = new TeachersItemAdapter(this,teacherList,onItemClickCallback);
        rv_teacher_list.setAdapter(teachersItemAdapter);
        // The picture adapter shares selImgList and reports add and delete taps through
        // uploadListener.
        imgAdapter = new UploadInfoImageAdapter(this, uploadListener, CHOOSE_IMG_MAX_COUNT);
        rv_perfect_info_album.setAdapter(imgAdapter);
        imgAdapter.setData(selImgList);
        String name = getIntent().getStringExtra("name");
        // Greets the user by the nickname from the stored user record, and shows the current date
        // below.
        tv_teacher_student_name.setText( "你好，“"+ToolsUtil.getInstance().getUserBean(this).getNickname()+"”同学！");
        tv_teacher_now_time.setText(Utility.StringNowDate());
    }

    private void addTeacherRecord(String teacherId){
    }

    @Override
    public void onGranted() {
        ossUtil.openImgAblum(TeachersActivity.this, CHOOSE_IMG_MAX_COUNT - imgUrlList.size(), CHOOSE_IMG_REQUEST);
    }

    @Override
    public void onDenied() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result with data; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOOSE_IMG_REQUEST:
                    ArrayList<LocalMedia> tempSeList = (ArrayList<LocalMedia>) PictureSelector.obtainSelectorList(data);
                    // New picks are added after the earlier ones for display, but only tempSeList
                    // is uploaded, so earlier pictures are not sent again.
                    selImgList.addAll(tempSeList);
                    imgAdapter.setData(selImgList);
                    callImageUpload(tempSeList);
                    break;
                default:
                    break;
            }
        }
    }

    private UploadImageListener uploadListener = new UploadImageSubListener() {
        @Override
        public void onItemClick(String addOrDel, int position) {
            // The free slots count finished uploads, not pictures picked: with two picked and one
            // uploaded, two more may still be chosen.
            int count = CHOOSE_IMG_MAX_COUNT - imgUrlList.size();
            // "1" is the add tap. Without permission, a dialog explains why it is needed and asks
            // for it on "继续"; onGranted then opens the album.
            if ("1".equals(addOrDel)) {
                if (!hasStoragePermission()) {
                    confirmNormalDialog("", "上传照片需要获取存储权限,如需拍照，需授予应用相机权限，是否继续", "继续", false, new OnDialogClickListener() {
                        @Override
                        public void onDialogClick() {//警告弹窗点击事件
                            PermissionUtils.permission(permissions).callback(TeachersActivity.this).request();
                        }

                        @Override

                        public void onDialogCancel() {

                        }
                    });
                } else {
                    ossUtil.openImgAblum(TeachersActivity.this, count, CHOOSE_IMG_REQUEST);
                }

            }
        }

        @Override
        public void onItemDelClick(String deleteImgUrl, int position) {
            // The size check avoids remove() on an empty list. position must still be a valid
            // index into selImgList. The picture's uploaded url is dropped with it, which frees
            // its slot and keeps it out of the feedback.
            if (selImgList.size() > 0) {
                LocalMedia removed = selImgList.remove(position);
                // A picture whose upload has not finished has no entry, so the lookup yields null
                // and no url is removed from imgUrlList.
                imgUrlList.remove(uploadedUrls.remove(removed.getCompressPath()));
                imgAdapter.setData(selImgList);
            }
        }

        @Override
        public void onUploadFailure() {
        }
    };

    private void callImageUpload(List<LocalMedia> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            LocalMedia media = imgList.get(i);
            String imgName = media.getFileName();
            // Takes the text after the last dot as the extension, for example "photo.jpg" gives
            // "jpg"; a name with no dot gives index −1 + 1 = 0, so the whole name is used.
            String endWith = imgName.substring(imgName.lastIndexOf(".") + 1);
            // Uploads the compressed file, whose path is also the key under which the uploaded url
            // is stored.
            uploadImg(endWith, media.getCompressPath());

        }
    }

    private void uploadImg(String endWith, String localPath) {
        // Each upload opens the progress dialog, and its success or failure callback closes it.
        showMsgProgressDialog();
        // "feedback" names the outer folder the picture goes into on OSS.
        ossUtil.startUploadImg(oss, endWith, localPath, "feedback", new UploadImageSubListener() {  //图片的外层路径
            @Override
            public void onUploadOk(String imgUrl) {
                Logger.loge("图片上传成功", "图片上传成功");
                dismissProgressDialog();
                // The url is saved both in order for the request and by local path, so deleting
                // that picture can find and remove it.
                imgUrlList.add(imgUrl);
                uploadedUrls.put(localPath, imgUrl);
            }

            @Override
            public void onUploadFailure() {
                Logger.loge("图片上传失败", "图片上传失败");
                // A failed upload adds no url, so it uses no slot and that picture is not included
                // in the feedback.
                dismissProgressDialog();
            }
        });
    }
}
