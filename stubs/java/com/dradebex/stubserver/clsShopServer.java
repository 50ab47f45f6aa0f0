// stubs/: 代替商城自己的服务器的最小可运行替身 (stand-in for the shop's own server), 只绑定 127.0.0.1
// 配置接口按设置文件回答，上传文件存入目录，下载从目录取文件。
package com.dradebex.stubserver;

import com.dradebex.fanrends.clsAjaxJson;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class clsShopServer {
    private final File objSettings;
    private final File objFolder;
    private HttpServer objServer;
    private String strBase = "";

    public clsShopServer(File objSettings, File objFolder) {
        this.objSettings = objSettings;
        this.objFolder = objFolder;
    }

    //region ※※※ 启动与停止 ... ... ※※※
    public String start() throws IOException {
        objServer = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0), 0);
        objServer.createContext("/AppCommon/CommonDataAccess", this::dataAccess);
        objServer.createContext("/AppCommon/FileUpload", this::fileUpload);
        objServer.createContext("/download/", this::download);
        objServer.start();
        strBase = "http://127.0.0.1:" + objServer.getAddress().getPort();
        return strBase;
    }

    public String getInterfaceUrl() {
        return strBase + "/AppCommon/CommonDataAccess";
    }

    public void stop() {
        objServer.stop(0);
    }
    //endregion

    //region ※※※ 通用数据接口 ... ... ※※※
    private void dataAccess(HttpExchange objExchange) throws IOException {
        Map<String, String> lstForm = new HashMap<String, String>();
        String strBody = new String(objExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String strPair : strBody.split("&")) {
            String[] aryPair = strPair.split("=", 2);
            lstForm.put(URLDecoder.decode(aryPair[0], "UTF-8"), aryPair.length > 1 ? URLDecoder.decode(aryPair[1], "UTF-8") : "");
        }

        String strJson;
        if ("FR_DP_App_Configure".equals(lstForm.get("prc"))) {
            String strSettings = new String(Files.readAllBytes(objSettings.toPath()), StandardCharsets.UTF_8);
            strJson = "[[" + strSettings.trim().replace("{base}", strBase) + "]]";
        } else {
            strJson = new Gson().toJson(new clsAjaxJson(false, "未知的接口：" + lstForm.get("prc"), 0, 0, 0, "", null));
        }
        send(objExchange, 200, "application/json; charset=utf-8", strJson.getBytes(StandardCharsets.UTF_8));
    }
    //endregion

    //region ※※※ 文件上传 (multipart/form-data) ... ... ※※※
    private void fileUpload(HttpExchange objExchange) throws IOException {
        String strType = objExchange.getRequestHeaders().getFirst("Content-Type");
        String strBoundary = "--" + strType.substring(strType.indexOf("boundary=") + 9).replace("\"", "").trim();
        // ISO-8859-1 一字节一字符，文件字节原样保留
        String strBody = new String(objExchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);

        clsAjaxJson objRst = new clsAjaxJson(false, "没有收到文件 comFileName", 0, 0, 0, "", null);
        for (String strPart : strBody.split(Pattern.quote(strBoundary))) {
            int lngSplit = strPart.indexOf("\r\n\r\n");
            if (lngSplit < 0) continue;
            String strHead = strPart.substring(0, lngSplit);
            if (!strHead.contains("name=\"comFileName\"")) continue;

            String strData = strPart.substring(lngSplit + 4, strPart.lastIndexOf("\r\n"));
            int lngName = strHead.indexOf("filename=\"");
            String strFileName = lngName < 0 ? "" : strHead.substring(lngName + 10, strHead.indexOf('"', lngName + 10));
            int lngDot = strFileName.lastIndexOf('.');
            String strSaveName = UUID.randomUUID().toString().replace("-", "") + (lngDot < 0 ? "" : strFileName.substring(lngDot));
            Files.write(new File(objFolder, strSaveName).toPath(), strData.getBytes(StandardCharsets.ISO_8859_1));
            objRst = new clsAjaxJson(true, strSaveName, 0, 0, 0, "", null);
        }
        send(objExchange, 200, "application/json; charset=utf-8", new Gson().toJson(objRst).getBytes(StandardCharsets.UTF_8));
    }
    //endregion

    //region ※※※ 文件下载 ... ... ※※※
    private void download(HttpExchange objExchange) throws IOException {
        File objFile = new File(objFolder, objExchange.getRequestURI().getPath().substring("/download/".length()));
        if (!objFile.isFile()) {
            send(objExchange, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        } else {
            send(objExchange, 200, "application/octet-stream", Files.readAllBytes(objFile.toPath()));
        }
    }

    private void send(HttpExchange objExchange, int lngStatus, String strType, byte[] aryBody) throws IOException {
        objExchange.getResponseHeaders().set("Content-Type", strType);
        // 长度大于 0 时 HttpServer 写出 Content-Length
        objExchange.sendResponseHeaders(lngStatus, aryBody.length == 0 ? -1 : aryBody.length);
        try (OutputStream objOut = objExchange.getResponseBody()) {
            objOut.write(aryBody);
        }
    }
    //endregion
}
