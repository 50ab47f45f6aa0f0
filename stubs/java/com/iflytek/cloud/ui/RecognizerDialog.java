// stubs/: 代替讯飞语音 SDK 识别对话框的最小可运行替身 (stand-in for the iFlytek speech service and the microphone)
// 没有麦克风：输入框里打的字代替说的话，按“确定”后按听写 JSON 格式一次返回。
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The iFlytek dialog records from the microphone. This stub takes typed text and reports it in a
 * single onResult call with isLast true, and setParameter only stores values.
 */
public class RecognizerDialog extends Dialog {
    private final Map<String, String> lstParams = new HashMap<String, String>();
    private RecognizerDialogListener objListener;
    private final EditText edtSpeech;

    public RecognizerDialog(Context objContext, InitListener objInitListener) {
        super(objContext);
        setTitle("语音输入");

        // 界面用代码搭：输入框 (android.R.id.edit) 代替麦克风，确定按钮 (android.R.id.button1)
        LinearLayout objLayout = new LinearLayout(objContext);
        objLayout.setOrientation(LinearLayout.VERTICAL);
        edtSpeech = new EditText(objContext);
        edtSpeech.setId(android.R.id.edit);
        edtSpeech.setHint("请说话（在此输入）");
        Button btnConfirm = new Button(objContext);
        btnConfirm.setId(android.R.id.button1);
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        objLayout.addView(edtSpeech);
        objLayout.addView(btnConfirm);
        setContentView(objLayout);

        objInitListener.onInit(0);
    }

    public void setParameter(String strKey, String strValue) {
        lstParams.put(strKey, strValue);
    }

    public void setListener(RecognizerDialogListener objListener) {
        this.objListener = objListener;
    }

    //region ※※※ 确定：返回识别结果 ... ... ※※※
    private void confirm() {
        String strText = edtSpeech.getText().toString().trim();
        dismiss();

        if (strText.length() == 0) {
            objListener.onError(new SpeechError(10118, "您好像没有说话哦"));
            return;
        }

        // {"ws":[{"bg":0,"cw":[{"sc":0,"w":"词"}]}, ...]}，一个词一个 ws
        List<Object> lstWs = new ArrayList<Object>();
        for (String strWord : strText.split("\\s+")) {
            Map<String, Object> objCw = new LinkedHashMap<String, Object>();
            objCw.put("sc", 0);
            objCw.put("w", strWord);
            Map<String, Object> objWs = new LinkedHashMap<String, Object>();
            objWs.put("bg", 0);
            objWs.put("cw", Collections.singletonList(objCw));
            lstWs.add(objWs);
        }
        String strJson = new Gson().toJson(Collections.singletonMap("ws", lstWs));
        objListener.onResult(new RecognizerResult(strJson), true);
    }
    //endregion
}
