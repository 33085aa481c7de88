/*
 * Shows the signed-in user's nickname, phone and avatar, and opens the screens for changing phone
 * or nickname, replacing the avatar or logging out. Profile data comes from UserInfoPresenterComp,
 * which calls back into onSuccess, and it is fetched on create and again on every resume. A new
 * avatar goes through picker result code 21 and then upload, which stores the returned message in
 * mPortrait and asks the presenter to commit; onCommitSuccess then refetches the profile. Logout
 * clears the stored preferences and starts the login screen under request code 9999, and that
 * result restarts MainActivity.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UploadBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.UserInfoPresenterComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoView;
import com.dorneto.wisdomdrinking.util.ActivityUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心
 */
public class PersonCenterActivity extends BaseActivity implements View.OnClickListener, IUserInfoView {

    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.relative_header)
    RelativeLayout mRlHeader;
    @BindView(R.id.iv_header_my)
    ImageView mIvHeader;
    @BindView(R.id.rl_nickname)
    RelativeLayout mRlNickname;
    @BindView(R.id.rl_update_phone)
    RelativeLayout mRlUpdatePhone;
    @BindView(R.id.rl_update_psd)
    RelativeLayout mRlUpdatePsd;
    @BindView(R.id.tv_out_login)
    TextView mTvOutLogin;
    @BindView(R.id.tv_myphone)
    TextView mTvPhone;
    @BindView(R.id.tv_nickname)
    TextView mTvName;

    /**
     * Built in onCreate with this activity as both context and view; the profile fetches and the
     * avatar commit all go through it.
     */
    private UserInfoPresenterComp mUserInfoPresenterComp;
    /**
     * Set only by a successful upload, from the response message, and returned by getPortrait.
     */
    private String mPortrait;
    /**
     * Nickname from the latest successful profile load; null until one arrives, and passed on as
     * the "nickname" extra.
     */
    private String mNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.personcenter);
        mUserInfoPresenterComp = new UserInfoPresenterComp(this,this);
        mUserInfoPresenterComp.getUserInfo();
        initView();

    }

    private void initView() {
        mRlHeader.setOnClickListener(this);
        mRlUpdatePhone.setOnClickListener(this);
        mRlUpdatePsd.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mTvOutLogin.setOnClickListener(this);
        mRlNickname.setOnClickListener(this);
    }
    @Override
    public int initLayout() {
        return R.layout.activity_person_center;
    }


    /**
     * Request code for the system gallery pick started in setMobilePhones; the header click uses
     * PictureSelector with code 21 instead.
     */
    private static final int ALBUM = 20;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.relative_header:
                // Code 21 must match the check in onActivityResult, which reads the chosen path
                // from the result intent.
                PictureSelector.create(this, 21).selectPicture();
                break;
            case R.id.tv_photo:
                setMobilePhones();
                break;
            case R.id.rl_update_phone:
                Intent intent = new Intent(this, UpdatePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_nickname:
                Intent nameintent = new Intent(this, UpdataNikeNameActivity.class);
                nameintent.putExtra("nickname",mNickname);
                startActivity(nameintent);
                break;
            case R.id.tv_out_login:
                // Logout order: preferences are cleared with a blocking commit first, so getToken
                // returns "" from then on. The login screen is then started for result 9999,
                // MainActivity's static instance is finished if present, and this activity is
                // removed from ActivityUtil's list before WebView storage is wiped.
                SharedPreferences.Editor edit = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit();
                edit.clear();
                edit.commit();
                startActivityForResult(new Intent(PersonCenterActivity.this, PreLoginActivity.class),9999);
                if (MainActivity.mActivity != null) {
                    MainActivity.mActivity.finish();
                }
                ActivityUtil.getInstance().removeActivity(this);
                WebStorage.getInstance().deleteAllData();

                break;
            default:
                break;
        }
    }

    private void setMobilePhones() {
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        //启动相册器
        startActivityForResult(intent,ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 21 is the avatar picker: the image at "image_Path" is shown at once, before the
        // upload has succeeded, and then uploaded; a null intent skips both steps.
        if (requestCode == 21) {
            if (data != null) {
                String picturePath = data.getStringExtra("image_Path");
                Bitmap bitmap = ImageUtils.getBitmap(picturePath);
                mIvHeader.setImageBitmap(bitmap);
                upload(picturePath);
            }

        } else if (requestCode == 9999) {
            startActivity(new Intent(this, MainActivity.class));
            PersonCenterActivity.this.finish();
        }
    }

    /**
     * Wraps the picked file in a one-part form body under the field name "file", using the file's
     * own name; the body is built only to take out that single part for RetrofitUtils.uploadImage.
     */
    private void upload(String picturePath) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File imageFile = new File(picturePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"),imageFile);
        builder.addFormDataPart("file",imageFile.getName(),imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
         MultipartBody.Part part = parts.get(0);//只有一张
        RetrofitUtils.getInstance(this).uploadImage(part).enqueue(new Callback<UploadBean>() {
            @Override
            public void onResponse(Call<UploadBean> call, Response<UploadBean> response) {
                // Result 0 means the upload was accepted and msg carries the new portrait value,
                // stored first so getPortrait returns it for the UpdateUserInfo call. Any other
                // result, or an empty body, is dropped without a message.
                if (response.body() != null && response.body().getResult() == 0){
                    mPortrait = response.body().getMsg();
                    mUserInfoPresenterComp.UpdateUserInfo();
                }
            }

            @Override
            public void onFailure(Call<UploadBean> call, Throwable t) {
                // Network or processing failures land here; server-side rejections arrive through
                // onResponse instead.
                Toast.makeText(PersonCenterActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Refetches on every resume, including the first one right after onCreate, so a nickname or
     * phone changed in a child screen appears on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mUserInfoPresenterComp.getUserInfo();
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getToken() {
        // Read from preferences on each call, so it reflects logout at once; "" when no token is
        // stored.
        return getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN,"");
    }

    @Override
    public String getOldMobile() {
        return null;
    }

    @Override
    public String getOldMessageCode() {
        return null;
    }

    @Override
    public String getNewMobile() {
        return null;
    }

    @Override
    public String getNewMessageCode() {
        return null;
    }

    @Override
    public String getPortrait() {
        return mPortrait;
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Result 0 fills the name, phone and avatar views and saves the phone under "phonenum" with a
     * blocking commit; any other result shows the server's msg, and a null bean a generic request
     * error.
     */
    @Override
    public void onSuccess(UserInfoBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0){
                String mobileNo = bean.getObject().getMobile();
                mNickname = bean.getObject().getNickname();
                String portrait = bean.getObject().getPortrait();
                bean.getObject().getScore();
                mTvName.setText(mNickname);
                mTvPhone.setText(mobileNo);
                Glide.with(this).load(portrait).into(mIvHeader);
                SharedPreferences.Editor edit = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit();
                edit.putString("phonenum",mobileNo);
                edit.commit();

            }else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Result 0 after a commit refetches the profile, so the new avatar comes back from the server
     * through onSuccess.
     */
    @Override
    public void onCommitSuccess(CommitBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0){
                mUserInfoPresenterComp.getUserInfo();
            }else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }

    }
}
