/*
 * Holds a problem-set response as plain data: the response wrapper carries ProblemSetData, which
 * pairs one ProblemSet header with a list of ProblemDetail entries, each grouping a Problem with
 * its answers and tips. Lombok generates accessors, equals, hashCode and toString for each class.
 * Only TipItem can travel through an Android Parcel, by writing and reading its thirteen fields in
 * one fixed order.
 */
package com.valdaza.academy.entity.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProblemSetEntity extends BaseResponse<ProblemSetEntity.ProblemSetData> {

    @Data
    public static class ProblemSetData {
        private ProblemSet problemSet;
        private List<ProblemDetail> problems;

        @Data
        public static class ProblemDetail {
            private Problem problem;
            private List<AnswerItem> answers;
            private List<TipItem> tips;

            @Data
            public static class Problem {
                private String problemId;
                private String problemSetId;
                private String type;
                private String title;
                private String content;
                private String isActive;
                private String orderNo;
                private String createTime;
                private String updateTime;
            }

            @Data
            public static class AnswerItem {
                private String answersId;
                private String content;
                /**
                 * Lombok names the getter for this primitive boolean isCorrect(), so it sits
                 * beside getIsCorrect() generated for the String field below.
                 */
                private boolean correct;
                private String isCorrect;
                private String problemId;
                private String orderNo;
                private String createTime;
                private String updateTime;
            }

            @Data
            public static class TipItem implements Parcelable {
                private String tipsId;
                private String problemId;
                /**
                 * type and orderNo are ints here, unlike the String orderNo of Problem and
                 * AnswerItem, so the parcel code uses readInt and writeInt for exactly these two
                 * fields.
                 */
                private int type;
                private String pointId;
                private String levelNode;
                private String pointType;
                private String pointName;
                private String pointCoverUrl;
                private String content;
                private int orderNo;
                private String videoDuration;
                private String createTime;
                private String updateTime;

                /**
                 * Keeps a public no-argument constructor available alongside the parcel
                 * constructor below.
                 */
                public TipItem() {}

                /**
                 * Reads fields in the exact order writeToParcel writes them. A parcel carries no
                 * field names, so moving, adding or removing a field on one side only shifts every
                 * later value into the wrong field.
                 */
                protected TipItem(Parcel in) {
                    tipsId = in.readString();
                    problemId = in.readString();
                    type = in.readInt();
                    pointId = in.readString();
                    levelNode = in.readString();
                    pointType = in.readString();
                    pointName = in.readString();
                    pointCoverUrl = in.readString();
                    content = in.readString();
                    orderNo = in.readInt();
                    videoDuration = in.readString();
                    createTime = in.readString();
                    updateTime = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(tipsId);
                    dest.writeString(problemId);
                    dest.writeInt(type);
                    dest.writeString(pointId);
                    dest.writeString(levelNode);
                    dest.writeString(pointType);
                    dest.writeString(pointName);
                    dest.writeString(pointCoverUrl);
                    dest.writeString(content);
                    dest.writeInt(orderNo);
                    dest.writeString(videoDuration);
                    dest.writeString(createTime);
                    dest.writeString(updateTime);
                }

                @Override
                public int describeContents() {
                    // Zero reports that the parcel holds no file descriptors.
                    return 0;
                }

                /**
                 * Android looks up a public static final field with this name to rebuild TipItem
                 * instances from a parcel, and uses newArray for typed arrays.
                 */
                public static final Creator<TipItem> CREATOR = new Creator<TipItem>() {
                    @Override
                    public TipItem createFromParcel(Parcel in) {
                        return new TipItem(in);
                    }

                    @Override
                    public TipItem[] newArray(int size) {
                        return new TipItem[size];
                    }
                };
            }
        }

        @Data
        public static class ProblemSet {
            private String problemSetId;
            private String title;
            private String level;
            private String levelId;
            private String levelNode;
            private String levelNodeName;
            private String isActive;
            private String orderNo;
            private String createTime;
            private String updateTime;
            /**
             * startTime and endTime are typed as Object, so callers must check the runtime type
             * before using them.
             */
            private Object startTime;
            private Object endTime;
        }
    }
}
