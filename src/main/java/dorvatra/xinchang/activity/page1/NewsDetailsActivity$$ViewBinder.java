/*
 * Looks up each view the news details screen needs by its resource id, casts it to the type of the
 * matching field and stores it on the target activity, then clears those same fields on unbind.
 * bind and unbind each cover the same eleven fields, so a field added to one must be added to the
 * other. Each lookup passes a field description so that a missing or mistyped view can be reported
 * by field name.
 */
package dorvatra.xinchang.activity.page1;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;

import dorvatra.xinchang.R;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.manage.ShardManager;

public class NewsDetailsActivity$$ViewBinder<T extends dorvatra.xinchang.activity.page1.NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView is the required form of the lookup, so a view missing from the source makes
     * binding fail instead of leaving that field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; each pair first finds the view, then castView
        // converts it to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
        view = finder.findRequiredView(source, R.id.text_send, "field 'textSend'");
        target.textSend = finder.castView(view, R.id.text_send, "field 'textSend'");
        view = finder.findRequiredView(source, R.id.web_news_content, "field 'webNewsContent'");
        target.webNewsContent = finder.castView(view, R.id.web_news_content, "field 'webNewsContent'");
        view = finder.findRequiredView(source, R.id.comment_listview, "field 'commentListView'");
        target.commentListView = finder.castView(view, R.id.comment_listview, "field 'commentListView'");
        view = finder.findRequiredView(source, R.id.layout_circle_comment, "field 'layoutCircleComment'");
        target.layoutCircleComment = finder.castView(view, R.id.layout_circle_comment, "field 'layoutCircleComment'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore'");
        target.tvCommentMore = finder.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'");
        // XRefreshView here is the target's field, which shares its name with the library class
        // and with the resource id.
        view = finder.findRequiredView(source, R.id.XRefreshView, "field 'XRefreshView'");
        target.XRefreshView = finder.castView(view, R.id.XRefreshView, "field 'XRefreshView'");
        view = finder.findRequiredView(source, R.id.nonetwork_layout, "field 'nonetwork_layout'");
        target.nonetwork_layout = finder.castView(view, R.id.nonetwork_layout, "field 'nonetwork_layout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progress_bar, "field 'progressbar'");
        // The custom ShardManager view is bound through the same find-then-cast pair as the
        // standard widgets.
        view = finder.findRequiredView(source, R.id.shard_manager, "field 'mShardManager'");
        target.mShardManager = finder.castView(view, R.id.shard_manager, "field 'mShardManager'");
    }

    /**
     * Setting every bound field to null means the target no longer holds references to these views
     * after unbinding; listeners and adapters already set on the views are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.etComment = null;
        target.textSend = null;
        target.webNewsContent = null;
        target.commentListView = null;
        target.layoutCircleComment = null;
        target.titleView = null;
        target.tvCommentMore = null;
        target.XRefreshView = null;
        target.nonetwork_layout = null;
        target.progressbar = null;
        target.mShardManager = null;
    }
}
