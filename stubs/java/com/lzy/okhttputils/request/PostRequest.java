// Stand-in written for this project: okhttputils' POST request (form body, multipart when files are present).
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                    // Every file part goes out as application/octet-stream here; the library uses
                    // the type guessed from the file name.
                    multipart.addFormDataPart(entry.getKey(), wrapper.fileName,
                            RequestBody.create(MediaType.parse("application/octet-stream"), wrapper.file));
                }
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }
}
