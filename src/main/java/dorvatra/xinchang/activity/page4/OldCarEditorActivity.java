/*
 * Lets a user fill in a used-car listing, attach up to four photos and publish it either free or
 * paid. Region, class and transmission are picked from list dialogs, and each pick stores an id in
 * areaId, oldCarClassId or isAuto. The text fields are read directly at submit time. Either
 * publish button validates every field in a fixed order, then releaseTask uploads the photos. Only
 * after the upload succeeds does requestPutData copy the form into oldCarsEditorModel and post it
 * as JSON. The reply decides whether the free-release or pay-release screen opens, and an EventBus
 * message announces that the user's used-car listings changed.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.image.photo.AddPhotoAdapter;
import dorvatra.xinchang.image.photo.BottomPopupOption;
import dorvatra.xinchang.image.photo.CustomPhotoSelectedDialog;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.OldCarClassInfoVo;
import dorvatra.xinchang.model.OldCarsEditorModel;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.BitmapUtils;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.FileUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.PicUpLoadUtils;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class OldCarEditorActivity extends BaseActivity {

    @Bind(R.id.release)
    Button release;
    @Bind(R.id.release_pay)
    Button releasePay;
    @Bind(R.id.gridView1)
    GridView gridView1;
    @Bind(R.id.old_car_editor_region)
    TextView oldCarEditorRegion;
    @Bind(R.id.old_car_editor_type)
    TextView oldCarEditorType;
    @Bind(R.id.old_car_editor_transmission)
    TextView oldCarEditorTransmission;
    @Bind(R.id.old_car_editor_title)
    EditText et_title;

    @Bind(R.id.old_car_editor_color)
    EditText et_color;
    @Bind(R.id.old_car_editor_year)
    EditText et_year;
    @Bind(R.id.text_old_car_edit_mileage)
    EditText et_mileage;
    @Bind(R.id.old_car_editor_price)
    EditText et_price;
    @Bind(R.id.old_car_editor_contractPeople)
    EditText et_contractPeople;
    @Bind(R.id.old_car_editor_contract)
    EditText et_contract;
    @Bind(R.id.old_car_editor_description_car)
    EditText et_description_car;
    @Bind(R.id.old_car_editor_brand)
    EditText old_car_editor_brand;
    @Bind(R.id.tv_old_car_editor_title)
    TextView tv_title;
    @Bind(R.id.iv_house_editor_back)
    ImageView iv_back;


    /**
     * These hold the ids chosen in the region, class and transmission dialogs. Each stays "0"
     * until its dialog reports a pick, and requestPutData sends whatever value is current.
     */
    private String areaId = "0";
    private String oldCarClassId = "0";
    private String isAuto = "0";
    /**
     * The car class list filled by requestOldCarCategoryData. It stays null until that request
     * answers with HTTP 200 and body code 200, so the class dialog checks for null before using
     * it.
     */
    private List<OldCarClassInfoVo> mData;

    private Call<JsonResultBase> callResult;
    private CustomPhotoSelectedDialog psDialog;

    private AddPhotoAdapter mAddPhotoAdapter;
    private List<PhotoVo> mPhotoList;
    /**
     * The backing list handed to AddPhotoAdapter. setAdapter seeds it with the "add" placeholder,
     * which the grid click handler treats as the add-photo cell.
     */
    private List<String> imgpaths = new ArrayList<>();
    /**
     * Upper bound on attached photos. The picker is told how many more are allowed as this value
     * minus the adapter's current image count.
     */
    private static final int MAX_PHOTO = 4;

    /**
     * Created on the first publish tap that passes validation and reused on later taps. A retry
     * therefore overwrites the same model, including its photo list.
     */
    private OldCarsEditorModel oldCarsEditorModel;

    /**
     * Launch extra; "1" only changes the header text in initValues.
     */
    private String type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_old_car_editor;
    }

    @Override
    protected void initView() {
        // The category request is asynchronous and only fills mData when it answers. Until then
        // the class dialog opens with an empty list.
        requestOldCarCategoryData();//获取二手车分类
        psDialog = new CustomPhotoSelectedDialog(this);
        setAdapter();
    }


    private void setAdapter() {
        // The "add" string is a sentinel, not a path. The grid click handler compares items
        // against it, and the big-image viewer strips it before use.
        imgpaths.add("add");
        mAddPhotoAdapter = new AddPhotoAdapter(OldCarEditorActivity.this, imgpaths);
        gridView1.setAdapter(mAddPhotoAdapter);
    }

    @Override
    protected void initValues() {
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("1")) {
            tv_title.setText("填写信息");
        }

        // Tapping the "add" cell opens the photo picker. Tapping a photo cell opens a two-option
        // popup to delete it or view it large.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                if (mAddPhotoAdapter.getItem(position).equals("add")) {
                    psDialog.showImagePickDialog();
                    // Example: with one photo already added, the picker may return at most 4 - 1 =
                    // 3 more.
                    psDialog.setSelect_cphotos(MAX_PHOTO - mAddPhotoAdapter.getImgCount());//设置拍照或者选择图片的最大上限
                } else {
                    BottomPopupOption bottomPopupOption = new BottomPopupOption(OldCarEditorActivity.this);
                    bottomPopupOption.setItemText("删除照片", "查看大图");
                    bottomPopupOption.setColors(Color.parseColor("#FA5248"), Color.parseColor("#3E8FF3"));
                    bottomPopupOption.showPopupWindow();
                    bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // Index 0 is the first item text set above (delete), and index 1 the
                            // second (view large).
                            switch (index) {
                                case 0:
                                    // The position is captured from the grid tap, so it removes
                                    // the tapped cell.
                                    mAddPhotoAdapter.remove(position);
                                    break;
                                case 1:
                                    List<String> list = new ArrayList<>();
                                    list.addAll(mAddPhotoAdapter.getAllImgPath());
                                    // List.remove(Object) drops the first "add" entry, so the
                                    // viewer receives only real image paths.
                                    if (list.contains("add"))
                                        list.remove("add");

                                    // The viewer is started only when at least one real path
                                    // remains. It gets the tapped grid position as the page to
                                    // open.
                                    if (NotNull.isNotNull(list)) {
                                        Intent intent = new Intent(OldCarEditorActivity.this, PhotoViewPagerActivity.class);
                                        intent.putExtra("position", position);
                                        intent.putStringArrayListExtra("urls", (ArrayList<String>) list);
                                        startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }


    public void setPhotoView() {
        // Handles a camera result. It passes the cache-directory path of the captured image
        // through BitmapUtils.smallPic and adds the returned path to the grid as a one-item list.
        String path = BitmapUtils.smallPic(FileConfig.DIR_CACHE_IMAGE + BitmapUtils.IMAGEPATH);
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        mAddPhotoAdapter.addList(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 carries paths chosen from the gallery, and 10 signals a camera capture. A
        // result other than RESULT_OK adds nothing in either case.
        switch (requestCode) {
            case 9://从相册选择
                if (resultCode == RESULT_OK) {
                    // The gallery picker returns its paths under the "selPhtos" key, and all of
                    // them are appended to the adapter at once.
                    ArrayList<String> list = data.getStringArrayListExtra("selPhtos");
                    mAddPhotoAdapter.addList(list);
                }

                break;
            case 10://手机拍照
                if (resultCode == RESULT_OK) {
                    setPhotoView();

                }
                break;
        }
    }

    @Override
    protected void initListeners() {
        // The activity itself is the click listener for these six views. onClick tells them apart
        // by view id.
        release.setOnClickListener(this);
        releasePay.setOnClickListener(this);
        oldCarEditorRegion.setOnClickListener(this);
        oldCarEditorType.setOnClickListener(this);
        oldCarEditorTransmission.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * 删除SD文件
     */
    public void delteImgFile(List<String> imgpaths) {

        // Empties the whole image cache directory through FileUtil.clearFile.
        File dir = new File(FileConfig.DIR_CACHE_IMAGE);

        FileUtil.clearFile(dir);
    }


    /**
     * 上传图片并提交数据
     */
    private void releaseTask(final int type) {
        // Publishing needs at least one photo. If the adapter returns an empty list, the method
        // shows a prompt and nothing is uploaded or posted.
        final List<String> paths = mAddPhotoAdapter.getAlllocalPath();
        if (paths.size() > 0) {
            PicUpLoadUtils imageUpLoadUtils = new PicUpLoadUtils();
            imageUpLoadUtils.upLoad(paths, true, 3, new PicUpLoadUtils.onUpLoadResults() {
                @Override
                public void onUpLoadStart() {
                    ProgressDialogUtil.showProgressDialog(context, "正在努力上传..", false);
                }

                @Override
                public void onUpLoadSuccessful(JsonResultBase<List<PhotoVo>> photoList) {
                    // The uploaded photo records become the model's photo list before the form is
                    // posted. The progress shown at upload start is not dismissed here; the submit
                    // callbacks in requestPutData dismiss it.
                    if (oldCarsEditorModel != null)
                        oldCarsEditorModel.setPhotoList(photoList.getData());
                    requestPutData(type);

                }

                @Override
                public void onUpLoadFailure(String info) {
                    // On upload failure the flow stops here. The form is not posted, and the
                    // upload's message is shown to the user.
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(context, info);

                }
            });

        } else
            ToastUtil.showShortToast(context, "请上传图片~");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_house_editor_back:
                // Leaving only happens on the positive button. The dialog is dismissed whichever
                // button is pressed.
                CustomAlertDialog.showDialog(context, null, null, "您确定要放弃这次编辑吗?", context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.release:
                // Fields are checked in a fixed order, and only the first one that fails shows a
                // toast. Nothing is sent until every check passes.
                if (!NotNull.isNotNull(oldCarEditorRegion.getText().toString())) {
                    ToastUtil.showShortToast(this, "区域不能为空");
                } else if (!NotNull.isNotNull(oldCarEditorType.getText().toString())) {
                    oldCarEditorType.requestFocus();
                    ToastUtil.showShortToast(this, "所属类型不能为空");
                } else if (!NotNull.isNotNull(old_car_editor_brand.getText().toString())) {
                    old_car_editor_brand.requestFocus();
                    ToastUtil.showShortToast(this, "请输入你的汽车品牌");
                } else if (!NotNull.isNotNull(et_title.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "标题不能为空");
                } else if (!NotNull.isNotNull(et_color.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "颜色不能为空");
                } else if (!NotNull.isNotNull(oldCarEditorTransmission.getText().toString())) {
                    ToastUtil.showShortToast(this, "变速箱不能为空");
                } else if (!NotNull.isNotNull(et_year.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "上牌时间不能为空");
                } else if (!NotNull.isNotNull(et_mileage.getText().toString())) {
                    ToastUtil.showShortToast(this, "里程不能为空");
                } else if (!NotNull.isNotNull(et_price.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "价格不能为空");
                } else if (!NotNull.isNotNull(et_contractPeople.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "联系人不能为空");
                } else if (!NotNull.isNotNull(et_contract.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "联系电话不能为空");
                } else if (et_contract.getText().toString().trim().length() != 11 || !CheckPhoneNumber.checkPhone(et_contract.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (!NotNull.isNotNull(et_description_car.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "汽车描述不能为空");
                } else {
                    // requestPutData writes into this model, so it must exist before releaseTask
                    // starts the upload.
                    if (oldCarsEditorModel == null)
                        oldCarsEditorModel = new OldCarsEditorModel();
                    releaseTask(1);//上传图片和提交数据整合在一起
                }
                break;
            case R.id.release_pay:
                // Runs the same checks as the free publish button, but each failure also focuses
                // the offending field. It then breaks out of the switch, so releaseTask(2) below
                // runs only when every check passes.
                if (!NotNull.isNotNull(oldCarEditorRegion.getText().toString())) {
                    oldCarEditorRegion.requestFocus();
                    ToastUtil.showShortToast(this, "区域不能为空");
                    break;
                } else if (!NotNull.isNotNull(oldCarEditorType.getText().toString())) {
                    oldCarEditorType.requestFocus();
                    ToastUtil.showShortToast(this, "所属类型不能为空");
                    break;
                } else if (!NotNull.isNotNull(old_car_editor_brand.getText().toString())) {
                    old_car_editor_brand.requestFocus();
                    ToastUtil.showShortToast(this, "请输入你的汽车品牌");
                    break;
                } else if (!NotNull.isNotNull(et_title.getText().toString().trim())) {
                    et_title.requestFocus();
                    ToastUtil.showShortToast(this, "标题不能为空");
                    break;
                } else if (!NotNull.isNotNull(et_color.getText().toString().trim())) {
                    et_color.requestFocus();
                    ToastUtil.showShortToast(this, "颜色不能为空");
                    break;
                } else if (!NotNull.isNotNull(oldCarEditorTransmission.getText().toString())) {
                    oldCarEditorTransmission.requestFocus();
                    ToastUtil.showShortToast(this, "变速箱不能为空");
                    break;
                } else if (!NotNull.isNotNull(et_year.getText().toString())) {
                    et_year.requestFocus();
                    ToastUtil.showShortToast(this, "上牌时间不能为空");
                    break;
                } else if (!NotNull.isNotNull(et_mileage.getText().toString())) {
                    et_mileage.requestFocus();
                    ToastUtil.showShortToast(this, "里程不能为空");
                    break;
                } else if (!NotNull.isNotNull(et_price.getText().toString().trim().trim())) {
                    et_price.requestFocus();
                    ToastUtil.showShortToast(this, "价格不能为空");
                    break;
                } else if (!NotNull.isNotNull(et_contractPeople.getText().toString().trim())) {
                    et_contractPeople.requestFocus();
                    ToastUtil.showShortToast(this, "联系人不能为空");
                    break;
                } else if (!NotNull.isNotNull(et_contract.getText().toString().trim())) {
                    et_contract.requestFocus();
                    ToastUtil.showShortToast(this, "联系电话不能为空");
                    break;
                } else if (et_contract.getText().toString().trim().length() != 11 || !CheckPhoneNumber.checkPhone(et_contract.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    et_contract.requestFocus();
                    break;
                } else if (!NotNull.isNotNull(et_description_car.getText().toString().trim())) {
                    et_description_car.requestFocus();
                    ToastUtil.showShortToast(this, "汽车描述不能为空");
                    break;
                }
                if (oldCarsEditorModel == null)
                    oldCarsEditorModel = new OldCarsEditorModel();
                releaseTask(2);//缴费发布
                break;
            case R.id.old_car_editor_region:
                List<ListSelectItemModel> region = new ArrayList<>();//区域数据源
                // Region choices come from the local area table. Each area's id and name become
                // one list item, and the chosen id is kept in areaId.
                List<AreaInfoModel> infoModels = DemoDBManager.getInstance().getAreaInfoList();
                for (int i = 0; i < infoModels.size(); i++) {
                    ListSelectItemModel model = new ListSelectItemModel();
                    model.setId(infoModels.get(i).getAreaId());
                    model.setValue(infoModels.get(i).getAreaName());
                    region.add(model);
                }
                CommonListDialogImpl regionImpl = new CommonListDialogImpl(context, "选择城区", region);
                regionImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        oldCarEditorRegion.setText(value);
                        areaId = id;
                    }
                });
                break;
            case R.id.old_car_editor_type:
                List<ListSelectItemModel> classification = new ArrayList<>();//车型分类数据源
                // 分类数据可能尚未加载完成
                if (mData != null) {
                    for (int i = 0; i < mData.size(); i++) {
                        ListSelectItemModel model = new ListSelectItemModel();
                        model.setId(mData.get(i).getOldCarClassId());
                        model.setValue(mData.get(i).getClassName());
                        classification.add(model);
                    }
                }
                CommonListDialogImpl classificationImpl = new CommonListDialogImpl(context, "选择品牌车型", classification);
                classificationImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        oldCarEditorType.setText(value);
                        // The server's class id is what gets sent, not the displayed name.
                        oldCarClassId = id;
                    }
                });
                break;
            case R.id.old_car_editor_transmission:
                List<ListSelectItemModel> transmission = new ArrayList<>();//变速箱数据源
                ArrayList<String> transmissionList = new ArrayList<>();
                transmissionList.add("手动");
                transmissionList.add("自动");
                // Ids are the list indexes as strings, so "手动" maps to "0" and "自动" to "1".
                // Picking the second entry sets isAuto to "1".
                for (int i = 0; i < transmissionList.size(); i++) {
                    ListSelectItemModel model = new ListSelectItemModel();
                    model.setId(i + "");
                    model.setValue(transmissionList.get(i));
                    transmission.add(model);
                }
                CommonListDialogImpl transmissionImpl = new CommonListDialogImpl(context, "选择变速箱", transmission);
                transmissionImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        oldCarEditorTransmission.setText(value);
                        isAuto = id;
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key shows the same discard confirmation as the back icon. The method returns
        // false for every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomAlertDialog.showDialog(context, null, null, "您确定要放弃这次编辑吗?", context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            finish();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                    dialog.dismiss();
                }
            });

        }
        return false;
    }


    /**
     * Precondition: oldCarsEditorModel is not null, which onClick ensures before releaseTask.
     * Title, contact, color and description are trimmed; price, phone, brand, mileage and year are
     * sent as typed. The selected ids come from the dialog fields.
     */
    public void requestPutData(final int type) {

        oldCarsEditorModel.setUserId(UserManager.getInstance().getUserId() + "");
        oldCarsEditorModel.setTitle(et_title.getText().toString().trim());
        oldCarsEditorModel.setOldClassId(oldCarClassId);
        oldCarsEditorModel.setPrice(et_price.getText().toString());
        oldCarsEditorModel.setAreaId(areaId);
        oldCarsEditorModel.setContact(et_contractPeople.getText().toString().trim());
        oldCarsEditorModel.setContactPhone(et_contract.getText().toString());
        oldCarsEditorModel.setBrandModels(old_car_editor_brand.getText().toString());
        oldCarsEditorModel.setCarsColor(et_color.getText().toString().trim());
        oldCarsEditorModel.setIsAuto(isAuto);
        oldCarsEditorModel.setMileage(et_mileage.getText().toString());
        oldCarsEditorModel.setBuyYear(et_year.getText().toString());
        oldCarsEditorModel.setCarDesc(et_description_car.getText().toString().trim());


        // The whole model, including the uploaded photo list, is serialized by Gson into one JSON
        // string argument. The call is kept in callResult.
        callResult = ServiceFactory.createServiceFrom(RequestApiService.class).getOldCarsPublic(new Gson().toJson(oldCarsEditorModel));
        callResult.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                dismissProgressDialog();
                // Success needs both HTTP 200 and a body code of 200. Any other reply dismisses
                // the progress and shows a generic server error.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        EventMessage message = new EventMessage();
                        // Posting this event lets any subscriber to the "my used-car releases"
                        // list refresh after a successful publish.
                        message.setType(EventMessage.MY_OLDRELEASE_LIST_UPDATE);
                        EventBus.getDefault().post(message);
                        ToastUtil.showShortToast(OldCarEditorActivity.this, OldCarEditorActivity.this.getResources().getString(R.string.commit_succeed_message_hit));
                        // The body's data is cast to String and passed on as the new listing's id.
                        // The paid path parses it into pKd.
                        onSuccessfulStart(type, (String) response.body().getData());
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, "服务器请求异常~");
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.showShortToast(context, "服务器请求异常~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                // A network failure shows the throwable's message and clears the progress. The
                // user stays on the form with all input intact.
                ToastUtil.showShortToast(context, t.getMessage());
                dismissProgressDialog();
            }
        });
    }

    private void onSuccessfulStart(int type, String id) {
        // Type 1, the free publish, opens the free-release screen and closes this editor. Type 2
        // parses the returned id with Tools.getInteger and opens the pay screen with it. The
        // editor stays open in the paid path.
        if (type == 1) {
            Intent intent = new Intent(this, FreeReleaseActivity.class);
            intent.putExtra("Type", 2);
            intent.putExtra("title", oldCarsEditorModel.getTitle());
            startActivity(intent);
            finish();
        } else {
            int pKd = Tools.getInteger(id);
            // When the parsed id is -1, no pay screen is opened and the user remains on the form.
            if (pKd != -1) {
                Intent intent = new Intent(this, PayReleaseActivity.class);
                intent.putExtra("Type", 2);
                intent.putExtra("title", oldCarsEditorModel.getTitle());
                intent.putExtra("pKd", pKd);
                startActivity(intent);
            }

        }
    }

    private void requestOldCarCategoryData() {
        Call<JsonResultBase<List<OldCarClassInfoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllOldCar();
        call.enqueue(new Callback<JsonResultBase<List<OldCarClassInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldCarClassInfoVo>>> call, Response<JsonResultBase<List<OldCarClassInfoVo>>> response) {
                // mData is set only on HTTP 200 with body code 200. A non-200 body code leaves it
                // null without any message, while a non-200 HTTP status shows a network toast.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mData = response.body().getData();
                    }

                } else
                    ToastUtil.showShortToast(context, "网络连接失败！");
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldCarClassInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

}
