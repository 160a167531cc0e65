/*
 * Covers a moment's detail page and the author's notices. A moment is posted as one account,
 * another account signs in, and openDetail opens the detail by id through RouterManager, building
 * a Robolectric activity from the recorded intent. openDetail waits for both the author's name and
 * the first comment list before returning, so a comment sent afterwards is not replaced by that
 * first load. Switching accounts with signIn partway through a test lets the same moment be seen
 * as reader and as author, each time on a newly built page.
 */
package com.galrilix.meet.moments;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evtevex.utils.bean.MomentsBean;
import com.evtevex.utils.manager.RouterManager;
import com.galrilix.meet.mvvm.view.main.moments.MomentsNotifyActivity;
import com.galrilix.meet.mvvm.view.main.moments.PiazzaDynamicDetailActivity;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.MomentsEndpoints;

/** A moment's detail page (comments, likes) and the author's notices of them. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        // Clears the static last-tap times, so taps made in earlier tests do not block this test's
        // first taps.
        MomentsTestSupport.freshClickGuard();
    }

    /** The detail page of a moment known only by its id, as the notices open it. */
    private PiazzaDynamicDetailActivity openDetail(String momentId, String authorName) {
        // Only the id is set on the bean, so the author name waited for below must be loaded from
        // the id alone.
        MomentsBean bean = new MomentsBean();
        bean.id = momentId;
        // The null first argument and 1 are passed as they stand; the router's start is captured
        // and taken back with nextStarted to build the activity with that intent.
        RouterManager.Companion.openPiazzaDynamicDetailActivity(null, bean, 1);
        PiazzaDynamicDetailActivity detail = Robolectric.buildActivity(PiazzaDynamicDetailActivity.class, nextStarted()).setup().get();
        // Polls tv_name until it shows the given author name.
        waitUntil("the moment's author", () -> authorName.contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        // the page's first comment list has come: it would replace a comment sent before it
        waitUntil("the first comments", () -> new androidx.lifecycle.ViewModelProvider(detail)
                .get(com.galrilix.meet.mvvm.vm.DynamicDetailViewModel.class).getComments().getValue() != null);
        return detail;
    }

    private void sendComment(PiazzaDynamicDetailActivity detail, String text) {
        EditText input = detail.findViewById(R.id.eetAddComment);
        // Appends to what the box already holds, so a reply keeps the "@name: " prefix that
        // tapping a comment puts there.
        input.setText(input.getText() + text);
        // Lets one second of main-looper time pass after typing and before the send action is
        // fired.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The comment is sent through the editor's IME send action rather than a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aCommentShowsInTheDetailAndInTheAuthorsNotices() {
        BackendServer.Account author = signIn("13400000021", "1", "作者甲");
        // post runs as the signed-in author and returns the server's bean, whose id openDetail
        // needs.
        MomentsBean moment = MomentsTestSupport.post("今天的晚霞");
        signIn("13400000022", "1", "读者乙");
        PiazzaDynamicDetailActivity detail = openDetail(moment.id, "作者甲");

        sendComment(detail, "真好看");
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        waitUntil("the comment in the list", () -> MomentsTestSupport.textView(comments, "真好看") != null);
        // The comment title counts the one comment sent: "评论（1）".
        assertEquals("评论（1）", ((TextView) detail.findViewById(R.id.tv_comment_title)).getText().toString());

        // Signing in again with the author's phone makes the author the app's user, so the notices
        // page built next is the author's.
        signIn("13400000021", "1", "作者甲");
        RouterManager.Companion.openNotifyMoments();
        MomentsNotifyActivity notices = Robolectric.buildActivity(MomentsNotifyActivity.class, nextStarted()).setup().get();
        View list = notices.findViewById(R.id.rv_list);
        waitUntil("the notice of the comment", () -> MomentsTestSupport.textView(list, "真好看") != null);
        // The notice names the commenter as well as showing the comment text.
        assertNotNull(MomentsTestSupport.textView(list, "读者乙"));

        // the notice opens the moment
        MomentsTestSupport.tap((View) MomentsTestSupport.textView(list, "真好看").getParent().getParent());
        // The tap above targets the grandparent of the comment's TextView as the notice's
        // clickable view, and it must start the detail page.
        assertEquals(PiazzaDynamicDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server counts one comment on the author's only moment.
        assertEquals(1, MomentsEndpoints.momentsOf(author.uid).get(0).commentCount());
    }

    @Test
    public void aLikeTurnsTheCounterOnOnce() {
        BackendServer.Account author = signIn("13400000023", "1", "作者丙");
        MomentsBean moment = MomentsTestSupport.post("一张照片");
        signIn("13400000024", "1", "读者丁");
        PiazzaDynamicDetailActivity detail = openDetail(moment.id, "作者丙");
        TextView like = detail.findViewById(R.id.tvLikeCount);
        // Read at once without waiting, since openDetail has already waited for the page's loads.
        assertEquals("0", like.getText().toString());

        MomentsTestSupport.tap(like);
        waitUntil("the counter to count the like", () -> "1".contentEquals(like.getText()));
        assertEquals(1, MomentsEndpoints.momentsOf(author.uid).get(0).likeCount());

        // A second tap on a liked moment must not add a like: the toast "已赞" shows, the counter
        // stays "1" and the server still counts one.
        MomentsTestSupport.tap(like);
        waitUntil("the already-liked message", () -> "已赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", like.getText().toString());
        assertEquals(1, MomentsEndpoints.momentsOf(author.uid).get(0).likeCount());
    }

    @Test
    public void aReplyNamesItsTargetAndTheReplierDeletesIt() {
        BackendServer.Account author = signIn("13400000025", "1", "作者戊");
        MomentsBean moment = MomentsTestSupport.post("周末计划");
        signIn("13400000026", "1", "读者己");
        PiazzaDynamicDetailActivity detail = openDetail(moment.id, "作者戊");
        sendComment(detail, "去哪里");
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        waitUntil("the comment", () -> MomentsTestSupport.textView(comments, "去哪里") != null);

        // the author replies to the reader's comment: tapping it puts "@name: " in the box
        signIn("13400000025", "1", "作者戊");
        // A new detail page is built for the author, and the test uses only own from here on.
        PiazzaDynamicDetailActivity own = openDetail(moment.id, "作者戊");
        RecyclerView ownComments = own.findViewById(R.id.rvComment);
        // Waits for the view holder at adapter position 0, the reader's only comment, to be laid
        // out.
        waitUntil("the reader's comment", () -> ownComments.findViewHolderForAdapterPosition(0) != null);
        MomentsTestSupport.tap(ownComments.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a comment fills the box with "@" and the commenter's name, which sendComment
        // then extends.
        assertEquals("@读者己: ", ((EditText) own.findViewById(R.id.eetAddComment)).getText().toString());
        sendComment(own, "去爬山");
        // The reply shows with "回复 " before the box text, so it is found by that full string.
        waitUntil("the reply", () -> MomentsTestSupport.textView(ownComments, "回复 @读者己: 去爬山") != null);

        // a long press on one's own comment offers to delete it
        ownComments.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // After the reply arrives, position 0 holds it, so the long press above targets the
        // author's own reply; dia_tv_sure is found through the window.
        MomentsTestSupport.tap(own.getWindow().getDecorView().findViewById(R.id.dia_tv_sure));
        waitUntil("the reply to leave the list", () -> MomentsTestSupport.textView(ownComments, "回复 @读者己: 去爬山") == null);
        // Deleting the reply leaves the reader's comment, so the server count is back to one.
        assertEquals(1, MomentsEndpoints.momentsOf(author.uid).get(0).commentCount());
    }
}
