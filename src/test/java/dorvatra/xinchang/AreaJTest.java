/*
 * Robolectric tests drive the job and resume screens against an ApiStandIn server that is seeded
 * before each test and stopped after it. Each test builds an activity, clicks its views or answers
 * its dialogs and popups, and then either builds the next activity from the intent the click
 * started or feeds a result back. It checks both the text on screen and the records in
 * server.store(). login(int) writes the chosen store user's class into DemoHelper, so it has to
 * run before building any activity whose behaviour depends on the user. The helpers at the end put
 * records, confirm alert dialogs, pick from list dialogs and fetch raw API responses.
 */
package dorvatra.xinchang;

import static dorvatra.xinchang.TestSupport.clickItem;
import static dorvatra.xinchang.TestSupport.loginStoreUser;
import static dorvatra.xinchang.TestSupport.parseRecord;
import static dorvatra.xinchang.TestSupport.rowView;
import static dorvatra.xinchang.TestSupport.startedActivity;
import static dorvatra.xinchang.TestSupport.tap;
import static dorvatra.xinchang.TestSupport.textOf;
import static dorvatra.xinchang.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page1.JobDetailsActivity;
import dorvatra.xinchang.activity.page1.JobListActivity;
import dorvatra.xinchang.activity.page1.JobSearchActivity;
import dorvatra.xinchang.activity.page4.CollectionResumeActivity;
import dorvatra.xinchang.activity.page4.FreeReleaseActivity;
import dorvatra.xinchang.activity.page4.MyRecruitActivity;
import dorvatra.xinchang.activity.page4.MyRecruitCollectionRresumeActivity;
import dorvatra.xinchang.activity.page4.MyRecruitDetailsActivty;
import dorvatra.xinchang.activity.page4.MyRecruitReleaseActivity;
import dorvatra.xinchang.activity.page4.MyRecruitReleaseEditorActivity;
import dorvatra.xinchang.activity.page4.MyReleaseResumeActivity;
import dorvatra.xinchang.activity.page4.ResumeActivity;
import dorvatra.xinchang.activity.page4.ResumeEditorActivity;
import dorvatra.xinchang.db.DemoHelper;
import stubserver.ApiStandIn;

/** Area J: jobs and resumes, applying, my resumes, posting and managing recruitments, collected resumes. */
@RunWith(RobolectricTestRunner.class)
public class AreaJTest {

    /**
     * Created fresh in setUp for every test; its store() is where tests seed records with put and
     * later look up what the screens wrote.
     */
    private ApiStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startTestWithSeed();
        app = RuntimeEnvironment.getApplication();
        // Runs for every test after the server starts and before any login(int), which later
        // writes the current user type into DemoHelper.
        TestSupport.resetDemoHelper();
    }

    @After
    public void tearDown() {
        // Every test starts its own server in setUp, so each one is stopped here, including after
        // a failed assertion.
        server.stop();
    }

    /**
     * Runs the job list twice. With nobody logged in, the referrer list holds two postings and a
     * hot class opens a search listing them. As user 2, the same list holds resumes, the grid
     * holds 3 classes against 5 in the full list, and the first class and the first resume open
     * the search and resume screens with id "1".
     */
    @Test
    public void hotJobsResumesAndCategories() throws Exception {
        // a visitor is offered job postings, and a hot class lists its postings
        JobListActivity visit = Robolectric.buildActivity(JobListActivity.class).setup().get();
        ListView offered = visit.findViewById(R.id.list_job_referrer);
        android.widget.GridView classes = visit.findViewById(R.id.grid_job_type);
        // The counts are read only once waitFor reports both adapters in place; the visitor's
        // referrer list must hold exactly two postings.
        assertTrue(TestSupport.waitFor(() -> offered.getAdapter() != null && offered.getAdapter().getCount() == 2
                && classes.getAdapter() != null));
        assertEquals("茶馆招聘服务员2名", textOf(offered, 0, R.id.tv_job_name));
        // performItemClick needs a row view, so the adapter builds one for position 0; the click
        // starts JobSearchActivity, which startedActivity then brings up.
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        JobSearchActivity visitSearch = startedActivity(visit, JobSearchActivity.class);
        ListView postings = visitSearch.findViewById(R.id.list_job_result);
        assertTrue(TestSupport.waitFor(() -> postings.getAdapter() != null && postings.getAdapter().getCount() > 0));
        assertEquals("茶馆招聘服务员2名", textOf(postings, 0, R.id.tv_job_name));
        // The visitor's activity is left as it is; a second JobListActivity is built after login
        // so that it reads the employer's user type from the start.
        login(2);
        JobListActivity jobs = Robolectric.buildActivity(JobListActivity.class).setup().get();
        ListView liked = jobs.findViewById(R.id.list_job_referrer);
        ListView all = jobs.findViewById(R.id.list_job_all);
        android.widget.GridView hot = jobs.findViewById(R.id.grid_job_type);
        assertTrue(TestSupport.waitFor(() -> liked.getAdapter() != null && hot.getAdapter() != null
                && all.getAdapter() != null));
        // an employer is offered resumes; the grid holds the hot classes only
        assertEquals("小雨", textOf(liked, 0, R.id.tv_job_name));
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals(5, all.getAdapter().getCount());
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        // getNextStartedActivity hands back started intents one at a time, so the class click must
        // be read here before the resume click below adds its own.
        Intent search = shadowOf(jobs).getNextStartedActivity();
        assertEquals(JobSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("positionId"));
        clickItem(liked, 0);
        Intent resume = shadowOf(jobs).getNextStartedActivity();
        assertEquals(CollectionResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1", resume.getStringExtra("id"));
    }

    /**
     * User 1 searches the class with positionId "1" and pId "1", and the seeded posting plus the
     * one put here make 2 rows. The fifth salary entry of the filter popup leaves only the put
     * posting, whose salary is 3000-5000元. Tapping that row opens JobDetailsActivity with the
     * posting's id.
     */
    @Test
    public void searchByClassAndSalary() throws Exception {
        login(1);
        // put returns the store's id field as text, which is what the detail intent must carry at
        // the end.
        String id = put("recruitment", "{userId:'2',title:'酒楼招聘传菜员',companyName:'好味酒楼',positionId:'4',"
                + "positionPid:'1',salary:'3000-5000元',isShow:1,state:1,isTop:0,count:0,pulishTime:'2024-05-02'}");
        Intent in = new Intent(app, JobSearchActivity.class).putExtra("positionId", "1").putExtra("jobName", "餐饮")
                .putExtra("pId", "1");
        JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class, in).setup().get();
        ListView list = search.findViewById(R.id.list_job_result);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        search.findViewById(R.id.button_filter).performClick();
        // The filter button opens a PopupWindow rather than a dialog, so its salary list is
        // reached through the application's latest popup.
        ListView salaries = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Position 4 is the fifth entry; after the click the list must shrink from 2 rows to 1.
        salaries.performItemClick(salaries.getAdapter().getView(4, null, salaries), 4, 4);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals("酒楼招聘传菜员", textOf(list, 0, R.id.tv_job_name));
        clickItem(list, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }

    /**
     * Checks collect and call on a job posting. For an id with no posting, the menu still routes a
     * visitor to LoginActivity and writes nothing for a logged-in user. For posting "2", the first
     * menu item stores a collect record with type "6", logoId "2" and userId "1", and the phone
     * button starts a tel: intent.
     */
    @Test
    public void jobPostingCollectAndCall() throws Exception {
        // before a posting has loaded, 收藏 still takes a visitor to login and does nothing for a user
        JobDetailsActivity none = Robolectric.buildActivity(JobDetailsActivity.class,
                new Intent(app, JobDetailsActivity.class).putExtra("id", "99")).setup().get();
        none.findViewById(R.id.btn_right).performClick();
        // popup_tv1 is the first item of the title menu that btn_right opened; with no user it
        // starts LoginActivity.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        login(1);
        // The same popup and activity are reused after login(1); the screen is not rebuilt for the
        // new user.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv1).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv2).performClick();
        // Neither menu item may have created a collect record pointing at the missing posting
        // "99".
        assertNull(server.store().find("collect", "logoId", "99"));
        JobDetailsActivity detail = jobDetail("2");
        assertEquals("老陈茶馆", ((TextView) detail.findViewById(R.id.text_job_companyName)).getText().toString());
        detail.findViewById(R.id.btn_right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv1).performClick();
        waitForToast("收藏成功");
        // The record is found by the posting's title, and its type, logoId and userId are all
        // compared as text.
        JsonObject c = server.store().find("collect", "title", "招聘茶叶店员");
        assertEquals("6", c.get("type").getAsString());
        assertEquals("2", c.get("logoId").getAsString());
        assertEquals("1", c.get("userId").getAsString());
        detail.findViewById(R.id.btn_job_phone).performClick();
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    /**
     * User 1 applies to posting "2". The button reading 投递简历 starts a resume picker with int extra
     * type 1, and the single resume is chosen and confirmed. An applyInterview record then links
     * recruitmentId "2", resumeId "1" and userId "1". After the picker's result is handed back,
     * the button reads 已投递 for this user but not for user 3.
     */
    @Test
    public void applyWithMyResume() throws Exception {
        login(1);
        JobDetailsActivity detail = jobDetail("2");
        TextView apply = detail.findViewById(R.id.btn_job_message);
        assertEquals("投递简历", apply.getText().toString());
        apply.performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        // getIntExtra falls back to 0, so the assertion fails both when the extra is missing and
        // when it differs.
        assertEquals(1, pick.getIntExtra("type", 0));
        // The picker is built from the very intent the button started, so it gets the same extras.
        MyReleaseResumeActivity mine = Robolectric.buildActivity(MyReleaseResumeActivity.class, pick).setup().get();
        ListView list = mine.findViewById(R.id.release_old_car_listView);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        clickItem(list, 0);
        // Clicking the row opens a confirm dialog; its positive button sends the application, and
        // the picker then finishes.
        positive();
        assertTrue(TestSupport.waitFor(mine::isFinishing));
        assertEquals("简历投递成功", ShadowToast.getTextOfLatestToast());
        JsonObject applied = server.store().find("applyInterview", "recruitmentId", "2");
        assertEquals("1", applied.get("resumeId").getAsString());
        assertEquals("1", applied.get("userId").getAsString());
        // the result 10011 reloads the posting
        shadowOf(detail).receiveResult(pick, shadowOf(mine).getResultCode(), null);
        // The button text changes only after the result is received, so the check is polled with
        // waitFor.
        assertTrue(TestSupport.waitFor(() -> "已投递".equals(apply.getText().toString())));
        // another user has not applied to it
        login(3);
        // jobDetail builds a fresh activity for user 3 and waits for its title before the button
        // is read.
        assertEquals("投递简历", ((TextView) jobDetail("2").findViewById(R.id.btn_job_message)).getText().toString());
    }

    /**
     * User 2 views a resume put for user 3. btn_right collects it straight away, with no menu,
     * into a collect record of type "10" and userId "2", and the message button starts an smsto:
     * intent with the resume's telPhone.
     */
    @Test
    public void candidateResumeCollectAndSms() throws Exception {
        login(2);
        String id = put("resume", "{userId:'3',name:'李师傅',sex:'男',positionName:'厨师',workExperience:'5-10年',"
                + "salary:'5000-8000元',telPhone:'13900000005',isOpen:1,createTime:'2024-05-01'}");
        Intent in = new Intent(app, CollectionResumeActivity.class).putExtra("id", id);
        CollectionResumeActivity resume = Robolectric.buildActivity(CollectionResumeActivity.class, in).setup().get();
        TextView name = resume.findViewById(R.id.text_job_name);
        // The name field is polled because it stays empty until the resume arrives.
        assertTrue(TestSupport.waitFor(() -> "李师傅".equals(name.getText().toString())));
        resume.findViewById(R.id.btn_right).performClick();
        waitForToast("收藏成功");
        JsonObject c = server.store().find("collect", "logoId", id);
        assertEquals("10", c.get("type").getAsString());
        assertEquals("2", c.get("userId").getAsString());
        resume.findViewById(R.id.btn_job_message).performClick();
        assertEquals("smsto:13900000005", shadowOf(resume).getNextStartedActivity().getData().toString());
    }

    /**
     * User 3 fills a new resume step by step. Pressing release with only a name gives the 请选择性别
     * toast. Once every field is set, the editor finishes with result code 10011, starts
     * FreeReleaseActivity and stores a resume for userId "3".
     */
    @Test
    public void writeResume() throws Exception {
        login(3);
        ResumeEditorActivity editor = Robolectric.buildActivity(ResumeEditorActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.resume_editor_name)).setText("李小山");
        editor.findViewById(R.id.release).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.resume_editor_sex).performClick();
        // clickOnItem picks by index: 0 here for the sex, 2 for the experience (saved as "1-3年")
        // and 4 for the salary.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        editor.findViewById(R.id.resume_editor_birthday).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.findViewById(R.id.resume_editor_experience).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        editor.findViewById(R.id.resume_editor_region).performClick();
        // Region index 3 comes back as areaId "4" in the stored record.
        pickFromList(3);
        editor.findViewById(R.id.resume_editor_salary).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        editor.findViewById(R.id.resume_editor_position).performClick();
        // The position choice has two levels. The first list must be showing before its entry 0 is
        // picked, and the second level is told apart by its count of 2. Its entry 1 ends up as
        // positionId "4".
        assertTrue(TestSupport.waitFor(() -> listDialog() != null));
        pickFromList(0);
        assertTrue(TestSupport.waitFor(() -> listDialog() != null && listDialog().getAdapter().getCount() == 2));
        pickFromList(1);
        ((EditText) editor.findViewById(R.id.resume_editor_phone)).setText("13900000123");
        ((EditText) editor.findViewById(R.id.resume_editor_introduce)).setText("做过两年厨师");
        editor.findViewById(R.id.release).performClick();
        assertTrue(TestSupport.waitFor(editor::isFinishing));
        // A new resume returns 10011; editing an existing one in the next test returns 10021
        // instead.
        assertEquals(10011, shadowOf(editor).getResultCode());
        assertEquals(FreeReleaseActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        JsonObject r = server.store().find("resume", "name", "李小山");
        assertEquals("3", r.get("userId").getAsString());
        assertEquals("4", r.get("positionId").getAsString());
        assertEquals("4", r.get("areaId").getAsString());
        assertEquals("1-3年", r.get("workExperience").getAsString());
        // the stand-in answers it with its class and area names
        JsonObject shown = parseRecord(get("job/jobResumeVo/v1/query.json?pRd=" + r.get("id")));
        assertEquals("厨师", shown.getAsJsonObject("data").get("positionName").getAsString());
        assertEquals("东茗乡", shown.getAsJsonObject("data").get("areaName").getAsString());
    }

    /**
     * Works on user 1's resume "1". tv_resume_open switches isOpen to "0", and the second tab
     * lists the one posting applied to. Modify opens the editor pre-filled, and saving a new
     * introduction finishes with result code 10021 and stores it as selfEvaluation. Delete with
     * confirmation removes the record.
     */
    @Test
    public void myResumeOpenEditRecordsAndDelete() throws Exception {
        login(1);
        Intent in = new Intent(app, ResumeActivity.class).putExtra("resumeId", "1");
        ResumeActivity resume = Robolectric.buildActivity(ResumeActivity.class, in).setup().get();
        TextView name = resume.findViewById(R.id.user_name);
        assertTrue(TestSupport.waitFor(() -> "小雨".equals(name.getText().toString())));
        // public → private
        resume.findViewById(R.id.tv_resume_open).performClick();
        waitForToast("简历未公开");
        // The toggle is checked on the stored isOpen field as well as by the toast.
        assertEquals("0", server.store().find("resume", "id", "1").get("isOpen").getAsString());
        // the application record of the second tab
        ListView records = resume.findViewById(R.id.release_resume_listView);
        assertTrue(TestSupport.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1));
        assertEquals("茶馆招聘服务员2名", textOf(records, 0, R.id.text_record_job_title));
        // edit
        resume.findViewById(R.id.resume_modify).performClick();
        // The modify button's intent is used to build the editor, so its pre-filled name shows the
        // resume was handed over.
        Intent edit = shadowOf(resume).getNextStartedActivity();
        ResumeEditorActivity editor = Robolectric.buildActivity(ResumeEditorActivity.class, edit).setup().get();
        assertEquals("小雨", ((EditText) editor.findViewById(R.id.resume_editor_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.resume_editor_introduce)).setText("三年茶馆服务经验");
        editor.findViewById(R.id.release).performClick();
        assertTrue(TestSupport.waitFor(editor::isFinishing));
        assertEquals(10021, shadowOf(editor).getResultCode());
        // The introduction field is saved under selfEvaluation, not under a name matching the
        // view.
        assertEquals("三年茶馆服务经验", server.store().find("resume", "id", "1").get("selfEvaluation").getAsString());
        // delete
        resume.findViewById(R.id.tv_resume_delete).performClick();
        positive();
        // Deletion is polled on the store first, and the toast is awaited after the record is
        // gone.
        assertTrue(TestSupport.waitFor(() -> server.store().find("resume", "id", "1") == null));
        waitForToast("删除成功");
    }

    /**
     * User 1's second menu item shows an alert and starts nothing. User 2 reaches
     * MyRecruitReleaseEditorActivity and is first stopped by the minimum title length. After a
     * full form, the editor finishes, starts FreeReleaseActivity with int extra Type 6 and stores
     * the posting.
     */
    @Test
    public void postRecruitment() throws Exception {
        // a user who is not an employer is sent to customer service
        login(1);
        JobListActivity jobs = Robolectric.buildActivity(JobListActivity.class).setup().get();
        jobs.findViewById(R.id.btn_send).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv2).performClick();
        assertEquals("只有认领店铺的店主才可以发招聘",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // null means the menu item started no activity at all for user 1.
        assertNull(shadowOf(jobs).getNextStartedActivity());
        login(2);
        jobs = Robolectric.buildActivity(JobListActivity.class).setup().get();
        jobs.findViewById(R.id.btn_send).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv2).performClick();
        Intent next = shadowOf(jobs).getNextStartedActivity();
        MyRecruitReleaseEditorActivity editor = Robolectric.buildActivity(MyRecruitReleaseEditorActivity.class, next)
                .setup().get();
        EditText title = editor.findViewById(R.id.edit_job_title);
        title.setText("招厨师");
        editor.findViewById(R.id.release).performClick();
        // "招厨师" has 3 characters, under the 6 the toast demands; the next title has 10 and passes.
        assertEquals("标题长度不能低于6个字", ShadowToast.getTextOfLatestToast());
        title.setText("老陈茶馆招聘厨师一名");
        editor.findViewById(R.id.release_editor_position).performClick();
        assertTrue(TestSupport.waitFor(() -> listDialog() != null));
        // Same two-level pick as for resumes: entry 0, then entry 1 of the 2-entry second level,
        // stored as positionId "4".
        pickFromList(0);
        assertTrue(TestSupport.waitFor(() -> listDialog() != null && listDialog().getAdapter().getCount() == 2));
        pickFromList(1);
        editor.findViewById(R.id.tv_add_area).performClick();
        // Area entry 0 is stored as areaId "1".
        pickFromList(0);
        editor.findViewById(R.id.release_editor_salary).performClick();
        // Salary index 4 is stored as "3000-5000元", the same range the search test filters down
        // to.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        editor.findViewById(R.id.release_editor_sexual).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ((EditText) editor.findViewById(R.id.edit_job_nums)).setText("1");
        ((EditText) editor.findViewById(R.id.edit_job_des)).setText("会做本地菜，有经验者优先");
        ((EditText) editor.findViewById(R.id.edit_job_commpany_name)).setText("老陈茶馆");
        ((EditText) editor.findViewById(R.id.edit_job_address)).setText("城关镇鼓山路12号");
        ((EditText) editor.findViewById(R.id.edit_job_contacts)).setText("陈先生");
        ((EditText) editor.findViewById(R.id.edit_job_telphone)).setText("13800000002");
        editor.findViewById(R.id.release).performClick();
        assertTrue(TestSupport.waitFor(editor::isFinishing));
        Intent free = shadowOf(editor).getNextStartedActivity();
        assertEquals(FreeReleaseActivity.class.getName(), free.getComponent().getClassName());
        // The extra key is "Type" with a capital T; getIntExtra falls back to 0 when it is absent.
        assertEquals(6, free.getIntExtra("Type", 0));
        JsonObject r = server.store().find("recruitment", "title", "老陈茶馆招聘厨师一名");
        assertEquals("2", r.get("userId").getAsString());
        assertEquals("4", r.get("positionId").getAsString());
        assertEquals("1", r.get("areaId").getAsString());
        assertEquals("3000-5000元", r.get("salary").getAsString());
    }

    /**
     * User 2 manages posting "1" from the recruitment hub. It lists as 已上架, and its details show
     * the one resume received. btn_right takes it off the shelf (isShow "0"), and the editor
     * changes its title both in the store and in the still-open details. A confirmed delete closes
     * the details and removes the record.
     */
    @Test
    public void myRecruitmentsShelfReceivedEditAndDelete() throws Exception {
        login(2);
        MyRecruitActivity hub = Robolectric.buildActivity(MyRecruitActivity.class).setup().get();
        hub.findViewById(R.id.my_recruitment_information).performClick();
        MyRecruitReleaseActivity mine = Robolectric.buildActivity(MyRecruitReleaseActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.release_listView);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // The two postings may come in either order, so the row is located by its title before its
        // state is read and it is clicked.
        int at = "茶馆招聘服务员2名".equals(textOf(list, 0, R.id.text_job_recruit_title)) ? 0 : 1;
        assertEquals("已上架", textOf(list, at, R.id.text_job_recruit_audit_state));
        clickItem(list, at);
        MyRecruitDetailsActivty details = Robolectric.buildActivity(MyRecruitDetailsActivty.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        TextView title = details.findViewById(R.id.text_title);
        assertTrue(TestSupport.waitFor(() -> "茶馆招聘服务员2名".equals(title.getText().toString())));
        // the resume received
        ListView received = details.findViewById(R.id.list_resume);
        assertTrue(TestSupport.waitFor(() -> received.getAdapter() != null && received.getAdapter().getCount() == 1));
        assertEquals("小雨", textOf(received, 0, R.id.tv_receive_name));
        // off the shelf
        details.findViewById(R.id.btn_right).performClick();
        waitForToast("下架成功");
        // Going off the shelf is checked on the stored field, not only by the toast.
        assertEquals("0", server.store().find("recruitment", "id", "1").get("isShow").getAsString());
        // edit
        details.findViewById(R.id.modify).performClick();
        MyRecruitReleaseEditorActivity editor = Robolectric.buildActivity(MyRecruitReleaseEditorActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.edit_job_title)).setText("茶馆招聘服务员3名");
        editor.findViewById(R.id.text_job_recruit_confirm_modify).performClick();
        assertTrue(TestSupport.waitFor(editor::isFinishing));
        assertEquals("茶馆招聘服务员3名", server.store().find("recruitment", "id", "1").get("title").getAsString());
        // The details activity was not rebuilt, so its title must have been refreshed after the
        // editor finished.
        assertEquals("茶馆招聘服务员3名", title.getText().toString());
        // delete
        details.findViewById(R.id.text_delete).performClick();
        positive();
        // The details close themselves after the delete, which is what waitFor polls.
        assertTrue(TestSupport.waitFor(details::isFinishing));
        assertNull(server.store().find("recruitment", "id", "1"));
    }

    /**
     * User 3 is given user type 2 by hand, and a collect record of type 10 is put for them. The
     * hub's collected-resumes list shows it with its title, and a click opens
     * CollectionResumeActivity with id "1" and boolean flag true. The delete action inside the
     * row's swipe layout removes the record and empties the list.
     */
    @Test
    public void collectedResumesOpenAndDelete() throws Exception {
        login(3);
        // login(3) sets user 3's own class; the type is overwritten afterwards so that the hub
        // behaves as for type 2.
        DemoHelper.getInstance().setCurrentUserType(2);
        // a collection as CollectionResumeActivity sends it
        String id = put("collect", "{userId:'3',logoId:'1',title:'服务员',type:10,collectTime:'2024-05-02 10:00:00'}");
        MyRecruitActivity hub = Robolectric.buildActivity(MyRecruitActivity.class).setup().get();
        hub.findViewById(R.id.collection_resume).performClick();
        MyRecruitCollectionRresumeActivity collected = Robolectric.buildActivity(MyRecruitCollectionRresumeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView list = collected.findViewById(R.id.resume_listView);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // One row view is built and used both for the click and for finding its swipe actions, so
        // both act on the same row.
        View row = rowView(list, 0);
        assertEquals("服务员", textOf(row, R.id.text_job_postname));
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(collected).getNextStartedActivity();
        assertEquals(CollectionResumeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        assertTrue(open.getBooleanExtra("flag", false));
        // the delete action behind the swiped row
        View actions = ((android.view.ViewGroup) row.findViewById(R.id.swipelayout)).getChildAt(0);
        if (actions instanceof android.view.ViewGroup && ((android.view.ViewGroup) actions).getChildCount() > 1) {
            actions = ((android.view.ViewGroup) actions).getChildAt(((android.view.ViewGroup) actions).getChildCount() - 1);
        }
        actions.performClick();
        assertTrue(TestSupport.waitFor(() -> server.store().find("collect", "id", id) == null));
        // The store record and the adapter count are polled separately.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 0));
    }

    // ---- helpers ----

    /** Logs in a user of the store as LoginAccountActivity keeps it; the person centre then keeps its class. */
    private void login(int id) {
        // loginStoreUser returns the store's user record, and its userClassId becomes the current
        // type. That is how user 2 gets the employer screens above and user 1 the shop-owner
        // alert.
        JsonObject user = loginStoreUser(server, id);
        DemoHelper.getInstance().setCurrentUserType(user.get("userClassId").getAsInt());
    }

    /**
     * Builds the posting's detail screen and returns only once its title text is non-empty, so
     * callers can read the loaded fields at once.
     */
    private JobDetailsActivity jobDetail(String id) throws Exception {
        Intent in = new Intent(app, JobDetailsActivity.class).putExtra("id", id);
        JobDetailsActivity detail = Robolectric.buildActivity(JobDetailsActivity.class, in).setup().get();
        TextView title = detail.findViewById(R.id.text_job_title);
        assertTrue(TestSupport.waitFor(() -> title.getText().length() > 0));
        return detail;
    }

    /**
     * Stores the JSON text as a record of the table and returns that table's id field as a string,
     * ready to compare with intent extras.
     */
    private String put(String table, String json) {
        JsonObject rec = server.store().put(table, parseRecord(json));
        return rec.get(server.store().idField(table)).getAsString();
    }

    /**
     * Presses the positive button of the latest alert dialog through TestSupport.tap; it must
     * follow the click that shows the dialog.
     */
    private static void positive() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The list of the latest CommonListDialogImpl, if it is showing. */
    private static ListView listDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // shadowOf(d).getView() is the view set on the dialog, so only a showing dialog built
        // around a ListView counts. Any other case yields null, which the waitFor loops above rely
        // on.
        return d != null && d.isShowing() && shadowOf(d).getView() instanceof ListView ? (ListView) shadowOf(d).getView() : null;
    }

    /**
     * Clicks an entry of the showing list dialog, then idles the main looper so that whatever the
     * pick triggers, such as a second-level list, shows before the next step. With no such dialog,
     * list is null.
     */
    private static void pickFromList(int position) {
        ListView list = listDialog();
        clickItem(list, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens Config.API_URL plus "/zxapp/" and the path, reads the whole body as UTF-8 text and
     * closes the stream through try-with-resources.
     */
    private String get(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL(dorvatra.xinchang.constant.Config.API_URL + "/zxapp/" + path)
                .openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
