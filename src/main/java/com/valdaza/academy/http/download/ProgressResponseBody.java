/*
 * Wraps an OkHttp response body so that each read from it posts a DownLoadStateBean with the
 * running byte count on the EventBus. The content length and content type come straight from the
 * wrapped body.
 */
package com.valdaza.academy.http.download;

import com.valdaza.academy.rx.EventBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度
 */

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody body;
    private BufferedSource bufferedSource;
    private String tag;

    public ProgressResponseBody(ResponseBody body) {
        this.body = body;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Counts bytes per wrapped source, and only one source is made per body because
            // source() caches it.
            long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // At end of stream read is -1, which adds 0, so a final event repeats the total; a
                // 1000-byte body read as 600 and 400 posts 600, 1000, 1000.
                this.totalRead += read == -1L ? 0L : read;
                EventBus.getInstance().post(new DownLoadStateBean(ProgressResponseBody.this.contentLength(), this.totalRead, ProgressResponseBody.this.tag));
                return read;
            }
        };
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Wraps lazily and only once, so repeated source() calls share one counter and do not
        // double-count bytes.
        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(this.wrapSource(this.body.source()));
        }

        return this.bufferedSource;
    }
}
