/*
 * Models an order response whose payload pairs display text with an order record, and lets that
 * payload travel through Android Parcels. OrderEntity takes its response envelope from
 * BaseResponse, typed to OrderDataBean, and Lombok @Data generates accessors, equals, hashCode and
 * toString for each class. Each Parcelable class writes its fields in a fixed sequence and reads
 * them back in that same sequence through a protected Parcel constructor, which its CREATOR calls.
 * The outer bean writes and reads its two nested parcelables, so the parcel layout of Descriptions
 * and Order is embedded inside OrderDataBean's.
 */
package com.valdaza.academy.entity.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OrderEntity extends BaseResponse<OrderEntity.OrderDataBean> {

    @Data
    public static class OrderDataBean implements Parcelable {

        private Descriptions descriptions;
        private Order order;

        /**
         * Android looks this field up by name when unparcelling, so it must stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<OrderDataBean> CREATOR = new Creator<OrderDataBean>() {
            @Override
            public OrderDataBean createFromParcel(Parcel in) {
                return new OrderDataBean(in);
            }

            @Override
            public OrderDataBean[] newArray(int size) {
                return new OrderDataBean[size];
            }
        };

        /**
         * Declaring the Parcel constructor removes the implicit default constructor, so this
         * explicit one keeps plain construction possible.
         */
        public OrderDataBean() {
        }

        protected OrderDataBean(Parcel in) {
            // readParcelable uses the given class loader to resolve the nested class written by
            // writeParcelable; a null field is written as a null marker and read back as null, so
            // a missing descriptions or order survives the round trip.
            descriptions = in.readParcelable(Descriptions.class.getClassLoader());
            order = in.readParcelable(Order.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must write descriptions before order, matching the read sequence in the Parcel
            // constructor; swapping either side would hand each reader the other's bytes.
            dest.writeParcelable(descriptions, flags);
            dest.writeParcelable(order, flags);
        }

        @Override
        public int describeContents() {
            // Zero signals that no file descriptors are carried in the parcelled contents.
            return 0;
        }

        @Data
        public static class Descriptions implements Parcelable {
            private String studyPriceTitle;
            private String payPriceTitle;
            private String studyRightTitle;
            private String studyRight1;
            private String studyRight2;
            private String studyRight3;
            private String purchaseInfoTitle;
            private String purchaseInfoContent;
            /**
             * Amounts are parcelled as 4-byte floats, so only float precision is kept across a
             * round trip.
             */
            private float entranceAmount;
            private float totalAmount;

            public static final Creator<Descriptions> CREATOR = new Creator<Descriptions>() {
                @Override
                public Descriptions createFromParcel(Parcel in) {
                    return new Descriptions(in);
                }

                @Override
                public Descriptions[] newArray(int size) {
                    return new Descriptions[size];
                }
            };

            public Descriptions() {
            }

            protected Descriptions(Parcel in) {
                // A Parcel carries no field names, only values in sequence, so these reads must
                // match writeToParcel one for one; swapping two strings silently puts text in the
                // wrong field, while moving a string past a float misaligns every later value.
                studyPriceTitle = in.readString();
                payPriceTitle = in.readString();
                studyRightTitle = in.readString();
                studyRight1 = in.readString();
                studyRight2 = in.readString();
                studyRight3 = in.readString();
                purchaseInfoTitle = in.readString();
                purchaseInfoContent = in.readString();
                entranceAmount = in.readFloat();
                totalAmount = in.readFloat();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(studyPriceTitle);
                dest.writeString(payPriceTitle);
                dest.writeString(studyRightTitle);
                dest.writeString(studyRight1);
                dest.writeString(studyRight2);
                dest.writeString(studyRight3);
                dest.writeString(purchaseInfoTitle);
                dest.writeString(purchaseInfoContent);
                dest.writeFloat(entranceAmount);
                dest.writeFloat(totalAmount);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        @Data
        public static class Order implements Parcelable {
            private String loginUserId;
            private String loginAgentNo;
            private String loginOrgId;
            private String loginPostType;
            private String id;
            private String userId;
            private String userName;
            private String openId;
            private String courseId;
            private String courseName;
            private int orderType;
            private float coursePrice;
            private float discountPrice;
            /**
             * For a boolean field already named isDeleted, Lombok generates isDeleted() and
             * setDeleted() rather than doubling the prefix.
             */
            private boolean isDeleted;
            private String startDate;
            private String endDate;
            private String packageId;
            private int studyStatus;
            private String accStatus;
            private String accTime;
            private float orderAmount;
            private String paymentMethod;
            private int status;
            private String createTime;
            private String payTime;
            private String updateTime;
            private String agentNo;
            private String salesman;
            private String packageTitle;
            private String packageSecondTitle;
            private String packageDesc;
            private int packageMonthCount;

            public static final Creator<Order> CREATOR = new Creator<Order>() {
                @Override
                public Order createFromParcel(Parcel in) {
                    return new Order(in);
                }

                @Override
                public Order[] newArray(int size) {
                    return new Order[size];
                }
            };

            public Order() {
            }

            /**
             * Thirty-two values are read here in exactly the order writeToParcel emits them; a new
             * field must be inserted at the same position in both methods, or every field after it
             * decodes wrongly.
             */
            protected Order(Parcel in) {
                loginUserId = in.readString();
                loginAgentNo = in.readString();
                loginOrgId = in.readString();
                loginPostType = in.readString();
                id = in.readString();
                userId = in.readString();
                userName = in.readString();
                openId = in.readString();
                courseId = in.readString();
                courseName = in.readString();
                orderType = in.readInt();
                coursePrice = in.readFloat();
                discountPrice = in.readFloat();
                // The boolean travels as a single byte; any nonzero byte reads as true, and the
                // writer only ever emits 1 or 0.
                isDeleted = in.readByte() != 0;
                startDate = in.readString();
                endDate = in.readString();
                packageId = in.readString();
                studyStatus = in.readInt();
                accStatus = in.readString();
                accTime = in.readString();
                orderAmount = in.readFloat();
                paymentMethod = in.readString();
                status = in.readInt();
                createTime = in.readString();
                payTime = in.readString();
                updateTime = in.readString();
                agentNo = in.readString();
                salesman = in.readString();
                packageTitle = in.readString();
                packageSecondTitle = in.readString();
                packageDesc = in.readString();
                packageMonthCount = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write sequence mirrors the Parcel constructor: ten strings, then orderType, the
                // two prices, the deleted byte, and so on through packageMonthCount last.
                dest.writeString(loginUserId);
                dest.writeString(loginAgentNo);
                dest.writeString(loginOrgId);
                dest.writeString(loginPostType);
                dest.writeString(id);
                dest.writeString(userId);
                dest.writeString(userName);
                dest.writeString(openId);
                dest.writeString(courseId);
                dest.writeString(courseName);
                dest.writeInt(orderType);
                dest.writeFloat(coursePrice);
                dest.writeFloat(discountPrice);
                // Encoded as a byte so the constructor's readByte can decode it, for example true
                // becomes 1 and reads back as true.
                dest.writeByte((byte) (isDeleted ? 1 : 0));
                dest.writeString(startDate);
                dest.writeString(endDate);
                dest.writeString(packageId);
                dest.writeInt(studyStatus);
                dest.writeString(accStatus);
                dest.writeString(accTime);
                dest.writeFloat(orderAmount);
                dest.writeString(paymentMethod);
                dest.writeInt(status);
                dest.writeString(createTime);
                dest.writeString(payTime);
                dest.writeString(updateTime);
                dest.writeString(agentNo);
                dest.writeString(salesman);
                dest.writeString(packageTitle);
                dest.writeString(packageSecondTitle);
                dest.writeString(packageDesc);
                // packageMonthCount is the final value, so the reader stops after it; anything
                // appended must also be appended to the constructor.
                dest.writeInt(packageMonthCount);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
