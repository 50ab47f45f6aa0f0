/*
 * Covers the speech and date dialogs that the page opens through bridge calls. Each test calls a
 * J2A method with a js(...) argument naming the page callback. It then works the latest dialog
 * from ShadowDialog and reads back which page method was called and with what MainValue. A fresh
 * clsTestPage is started and waited on before each test and stopped after it.
 */
package com.dradebex.fanrends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class frmmainmmcDialogTest {
    private clsTestPage p;

    @Before
    public void setUp() throws Exception {
        p = new clsTestPage().start(null);
        assertTrue(p.waitPage());
    }

    @After
    public void tearDown() {
        p.stop();
    }

    //语音：在识别框输入并确定，返回页面
    private void speak(String strText) throws Exception {
        p.call("J2ASpeech", clsTestPage.js("onSpeech", "", "", ""));
        Dialog objDialog = ShadowDialog.getLatestDialog();
        ((EditText) objDialog.findViewById(android.R.id.edit)).setText(strText);
        objDialog.findViewById(android.R.id.button1).performClick();
        // An always-true condition just drains pending main-thread work.
        clsTestPage.idle(() -> true);
    }

    //识别出的文字回到页面 MainValue
    @Test
    public void speechAnswersPage() throws Exception {
        speak("你好 凡人");
        assertEquals("onSpeech", p.lastMethod());
        // The space is dropped: "你好 凡人" comes back as "你好凡人".
        assertEquals("你好凡人", p.lastAnswer().getMainValue());
    }

    //没有说话：漂浮消息，不应答页面
    @Test
    public void speechEmptyIsFloatMessage() throws Exception {
        speak("");
        assertTrue(ShadowLog.getLogsForTag(clsRun.strTag).stream().anyMatch(l -> l.msg.startsWith("漂浮消息：讯飞语音识别失败")));
        // No javascript: URL was loaded, so the page got no answer.
        assertFalse(shadowOf(p.objWeb).getLastLoadedUrl().startsWith("javascript:"));
    }

    //日期框：标题与所在周，点选一天回到页面，J2ACloseDateDialog 关闭
    @Test
    public void dateDialogAnswersAndCloses() throws Exception {
        p.call("J2AShowDateDialog", clsTestPage.js("onDate", "", "到店日期", "2024-05-15"));
        Dialog objDialog = ShadowDialog.getLatestDialog();
        assertEquals("到店日期", ((TextView) objDialog.findViewById(R.id.datedialogtitle)).getText().toString());
        ViewGroup objWeek = objDialog.findViewById(R.id.week);
        assertEquals(7, objWeek.getChildCount());
        // 2024-05-15 is a Wednesday, and child 4 answers 2024-05-17, a Friday, so the seven-day
        // row starts on Monday the 13th.
        objWeek.getChildAt(4).performClick();
        clsTestPage.idle(() -> true);
        assertEquals("onDate", p.lastMethod());
        assertEquals("2024-05-17", p.lastAnswer().getMainValue());

        p.call("J2AShowDateDialog", clsTestPage.js("onDate", "", "到店日期", "2024-05-15"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Closing uses its own bridge method with an empty argument and hides the dialog that is
        // still the latest.
        p.call("J2ACloseDateDialog", "");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
