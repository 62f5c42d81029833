/*
 * Looks up each view that MyResumeDetailFragment declares with @Bind in the source hierarchy by
 * resource id, casts it and assigns it to the matching field. unbind then nulls the same thirteen
 * fields. bind has to run before the fragment touches any of these fields, since initListener
 * attaches click handlers to several of them and setDetailData writes text into them.
 */
package dorvatra.xinchang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.GridViewMeasure;

/**
 * The type bound on T lets the binder assign the fragment's package-private fields directly, which
 * works because both classes share a package.
 */
public class MyResumeDetailFragment$$ViewBinder<T extends MyResumeDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string when the id is not in
        // the inflated layout. castView uses the same description if the found view cannot be cast
        // to the field's declared type, here GridViewMeasure.
        view = finder.findRequiredView(source, R.id.gv_add_shop_img, "field 'gridHouse'");
        target.gridHouse = finder.castView(view, R.id.gv_add_shop_img, "field 'gridHouse'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_sexuality, "field 'userSexuality'");
        target.userSexuality = finder.castView(view, R.id.user_sexuality, "field 'userSexuality'");
        view = finder.findRequiredView(source, R.id.user_birthday, "field 'userBirthday'");
        target.userBirthday = finder.castView(view, R.id.user_birthday, "field 'userBirthday'");
        view = finder.findRequiredView(source, R.id.working_life, "field 'workingLife'");
        target.workingLife = finder.castView(view, R.id.working_life, "field 'workingLife'");
        view = finder.findRequiredView(source, R.id.user_region, "field 'userRegion'");
        target.userRegion = finder.castView(view, R.id.user_region, "field 'userRegion'");
        view = finder.findRequiredView(source, R.id.salary_expectation, "field 'salaryExpectation'");
        target.salaryExpectation = finder.castView(view, R.id.salary_expectation, "field 'salaryExpectation'");
        view = finder.findRequiredView(source, R.id.position_name, "field 'positionName'");
        target.positionName = finder.castView(view, R.id.position_name, "field 'positionName'");
        view = finder.findRequiredView(source, R.id.user_phone_number, "field 'userPhoneNumber'");
        target.userPhoneNumber = finder.castView(view, R.id.user_phone_number, "field 'userPhoneNumber'");
        view = finder.findRequiredView(source, R.id.user_introduce, "field 'userIntroduce'");
        target.userIntroduce = finder.castView(view, R.id.user_introduce, "field 'userIntroduce'");
        view = finder.findRequiredView(source, R.id.resume_modify, "field 'resumeModify'");
        target.resumeModify = finder.castView(view, R.id.resume_modify, "field 'resumeModify'");
        // tv_resume_open and tv_resume_delete get click handlers in the fragment's initListener,
        // so a missing id here stops the fragment before those handlers exist.
        view = finder.findRequiredView(source, R.id.tv_resume_open, "field 'tv_resume_open'");
        target.tv_resume_open = finder.castView(view, R.id.tv_resume_open, "field 'tv_resume_open'");
        view = finder.findRequiredView(source, R.id.tv_resume_delete, "field 'tv_resume_delete'");
        target.tv_resume_delete = finder.castView(view, R.id.tv_resume_delete, "field 'tv_resume_delete'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here in the same order. A field added to bind
        // needs a matching line here, or the fragment keeps holding that view after unbinding.
        target.gridHouse = null;
        target.userName = null;
        target.userSexuality = null;
        target.userBirthday = null;
        target.workingLife = null;
        target.userRegion = null;
        target.salaryExpectation = null;
        target.positionName = null;
        target.userPhoneNumber = null;
        target.userIntroduce = null;
        target.resumeModify = null;
        target.tv_resume_open = null;
        target.tv_resume_delete = null;
    }
}
