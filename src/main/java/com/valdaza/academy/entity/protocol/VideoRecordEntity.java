/*
 * Response wrapper whose payload is a list of per-user viewing records for videos.
 */
package com.valdaza.academy.entity.protocol;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VideoRecordEntity extends BaseResponse<List<VideoRecordEntity.VideoRecordItem>> {

    @Data
    public static class VideoRecordItem {
        private String id;
        private String userId;
        private String videoId;
        private int duration;
        private int position;
        private int viewNum;
        private int totalTime;
        private String videoName;
        /**
         * Unlike the int point ids in VideoEntity.Video, the point id here is a String.
         */
        private String pointId;
    }
}
