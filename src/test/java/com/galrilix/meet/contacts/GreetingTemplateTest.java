/*
 * Drives the say-hi row on the settings screen through the template list and the multi-line
 * editor, then checks that the new template is listed. Each screen is built by hand from the
 * intent the previous one started. The editor's result is handed back to the list screen by the
 * test, and the list is then polled until its row holds the typed text and the approved state.
 */
package com.galrilix.meet.contacts;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.ui.EditMultiActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingActivity;
import com.garsaren.citymet.R;
import com.tencent.qcloud.meet_tim.chat_template.ChatTemplateActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the settings' say-hi row a text greeting is written, saved on the server and listed. */
@RunWith(RobolectricTestRunner.class)
public class GreetingTemplateTest {

    @Before
    public void fresh() {
        freshProcess();
        // Marks the agreement flag as accepted in shared preferences before any activity is built.
        SPUtils.getInstance().put("key_agree", true);
    }

    @Test
    public void aTemplateIsSavedAndListed() {
        signIn("17500000001", "2", "打招呼的人");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cl_sayhi).performClick();
        Intent toTemplates = nextStarted();
        assertEquals(ChatTemplateActivity.class.getName(), toTemplates.getComponent().getClassName());
        // The extra defaults to 0 here, so the check fails if the row leaves it out, as well as if
        // it sends another value.
        assertEquals(1, toTemplates.getIntExtra("isSayhi", 0));

        ChatTemplateActivity templates = Robolectric.buildActivity(ChatTemplateActivity.class, toTemplates).setup().get();
        templates.findViewById(R.id.tv_add).performClick();
        Intent toEditor = nextStarted();
        EditMultiActivity editor = Robolectric.buildActivity(EditMultiActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("你好呀，交个朋友");
        // Passes a null view, so the editor's OK handler must not touch its argument; it records
        // its result on the activity's shadow.
        editor.onOkClick(null);
        // Activities built one by one under Robolectric do not hand results to each other, so the
        // editor's result code and intent are fed to the list screen here; without it the list's
        // onActivityResult never runs.
        shadowOf(templates).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        RecyclerView list = templates.findViewById(R.id.rv_list);
        // The new template reaches the list only after an asynchronous save and reload, so this
        // polls instead of checking once.
        waitUntil("the template in the list", () -> list.getChildCount() == 1);
        assertEquals("你好呀，交个朋友", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已通过", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
    }
}
