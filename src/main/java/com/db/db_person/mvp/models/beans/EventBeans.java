/*
 * Small payload classes, nested as static types, that carry login state, app exit, nickname and
 * profile changes, channel position, product cart changes and evaluation results. Five are only
 * Serializable, IsLoginBean is both Serializable and Parcelable, and GetEvaluateBean is only
 * Parcelable, with matched write and read order. Two hold no state, so only their type conveys
 * anything. ProductFragmentBean and GetEvaluateBean use an int tag to tell variants apart, and
 * each variant fills a different subset of fields through its own constructor.
 */
package com.db.db_person.mvp.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.db.db_person.mvp.models.beans.home.ProductBaseBean;
import com.db.db_person.mvp.models.beans.orderlist.PostevaluationBean;
import com.db.db_person.mvp.models.beans.orderlist.commenttag.CommentTagsListBean;

import java.io.Serializable;

public class EventBeans {
    /**
     * Holds the login flag plus a coupon-package flag; the one-argument constructor leaves the
     * second flag false.
     */
    public static class IsLoginBean implements Serializable,Parcelable {
        /**
         * 标记是否登录
         */
        private static final long serialVersionUID = 7928594207459275086L;
        private boolean isLogin;
        private boolean isGetCouponLoginPackage;

        public IsLoginBean(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public IsLoginBean(boolean isLogin, boolean isGetCouponLoginPackage) {
            this.isLogin = isLogin;
            this.isGetCouponLoginPackage = isGetCouponLoginPackage;
        }

        public boolean isGetCouponLoginPackage() {
            return isGetCouponLoginPackage;
        }

        public void setGetCouponLoginPackage(boolean getCouponLoginPackage) {
            isGetCouponLoginPackage = getCouponLoginPackage;
        }

        /**
         * isLogin has no setter, so it is fixed once the object is constructed.
         */
        public boolean isLogin() {
            return isLogin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean goes out as one byte, 1 or 0, in the order the Parcel constructor reads
            // them. Any nonzero byte reads back as true.
            dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isGetCouponLoginPackage ? (byte) 1 : (byte) 0);
        }

        protected IsLoginBean(Parcel in) {
            this.isLogin = in.readByte() != 0;
            this.isGetCouponLoginPackage = in.readByte() != 0;
        }

        public static final Creator<IsLoginBean> CREATOR = new Creator<IsLoginBean>() {
            @Override
            public IsLoginBean createFromParcel(Parcel source) {
                return new IsLoginBean(source);
            }

            @Override
            public IsLoginBean[] newArray(int size) {
                return new IsLoginBean[size];
            }
        };
    }


    /**
     * Has no state besides its serial id, so only the type itself conveys anything.
     */
    public static class MainExitAppBean implements Serializable {
        /**
         * 主页退出程序
         */
        private static final long serialVersionUID = -7410988704420352543L;
    }

    /**
     * Wraps one nickname string supplied at construction.
     */
    public static class NickNameUpdateBean implements Serializable {
        /**
         * 修改昵称
         */
        private static final long serialVersionUID = 4542635953109472002L;

        private String nickName;

        public NickNameUpdateBean(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Also has no state, like MainExitAppBean.
     */
    public static class UpdateMyInfoBean implements Serializable {
        /**
         * 修改我的界面
         */
        private static final long serialVersionUID = 5158145604090002436L;
    }

    /**
     * Holds only an int position and has no callback methods.
     */
    public static class OnChannelItemClickListener implements Serializable {
        /**
         * 频道管理
         */
        private static final long serialVersionUID = -1586216407328106963L;

        private int position;

        public OnChannelItemClickListener(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * A cart-change payload whose meaning depends on tag, with values 0 to 3 as listed at the tag
     * field. Each constructor fills only the fields its variant needs and leaves the rest at 0,
     * false or null. Readers should check tag before relying on the other getters.
     */
    public static class ProductFragmentBean implements Serializable {
        /**
         * 商品界面
         */
        private static final long serialVersionUID = 3427377156410413896L;

        public int getProductPosition() {
            return productPosition;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJsonStr() {
            return jsonStr;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * Prices are ints, so any fractional amount cannot be held here.
         */
        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTotalMemberPrice(int totalMemberPrice) {
            this.totalMemberPrice = totalMemberPrice;
        }

        public void setProductPosition(int productPosition) {
            this.productPosition = productPosition;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setBean(ProductBaseBean bean) {
            this.bean = bean;
        }

        public void setJsonStr(String jsonStr) {
            this.jsonStr = jsonStr;
        }

        /**
         * 标记位
         * 0为  添加商品的item  最大商品总数  商品总数量
         * 1为  接收详情页添加的商品
         * 2为  根据标志位获取指定价格
         * 3为  接收询价界面添加的商品
         */
        private int tag;
        /**
         * 商品数量
         */
        private int num;
        /**
         * 当前规格最大商品数量
         */
        private int totalNum;
        /**
         * 商品总价
         */
        private int totalPrice;
        /**
         * 会员总价
         */
        private int totalMemberPrice;
        /**
         * 是否为详情请求来的数据
         */
        private boolean isDetail;
        /**
         * 二级菜单选择的位置
         */
        private int position;

        /**
         * 一级菜单位置
         */
        private int productPosition;

        public ProductBaseBean getBean() {
            return bean;
        }

        /**
         * 商品信息
         */
        private ProductBaseBean bean;

        /**
         * Raw JSON text, set only by the (tag, jsonStr, bean) constructor or by setJsonStr.
         */
        private String jsonStr;

        public int getTotalNum() {
            return totalNum;
        }

        private String id;

        /**
         * Variant that carries product data both as raw JSON and as a parsed bean.
         */
        public ProductFragmentBean(int tag, String jsonStr, ProductBaseBean bean) {
            this.tag = tag;
            this.jsonStr = jsonStr;
            this.bean = bean;
        }

        /**
         * Variant with a quantity cap, the first-level menu position and an id; num and the prices
         * stay 0.
         */
        public ProductFragmentBean(int tag, int totalNum, int productPosition, String id) {
            this.tag = tag;
            this.totalNum = totalNum;
            this.productPosition = productPosition;
            this.id = id;
        }

        /**
         * Takes position first and tag second, the reverse of the other constructors. Both are
         * int, so swapped arguments still compile: new ProductFragmentBean(5, 2) means position 5,
         * tag 2.
         */
        public ProductFragmentBean(int position, int tag) {
            this.position = position;
            this.tag = tag;
        }

        public boolean isDetail() {
            return isDetail;
        }

        public void setDetail(boolean detail) {
            isDetail = detail;
        }

        /**
         * Full quantity-and-price variant; position, productPosition, bean, jsonStr and id stay
         * unset.
         */
        public ProductFragmentBean(int tag, int num, int totalNum, int totalPrice, int totalMemberPrice, boolean isDetail) {
            this.tag = tag;
            this.num = num;
            this.totalNum = totalNum;
            this.totalPrice = totalPrice;
            this.totalMemberPrice = totalMemberPrice;
            this.isDetail = isDetail;
        }


        public int getTag() {
            return tag;
        }

        public int getNum() {
            return num;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public int getTotalMemberPrice() {
            return totalMemberPrice;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Only the tag is set; every other field keeps its default.
         */
        public ProductFragmentBean(int tag) {
            this.tag = tag;
        }

        /**
         * Leaves tag at 0, which the tag comment lists as a meaningful value, so set the tag
         * explicitly.
         */
        public ProductFragmentBean() {
        }
    }

    /**
     * Evaluation payload. The five-argument constructor carries the submit result, the tag list
     * and the agreed menu text with ids. The (tag, postion) constructor carries only a position
     * and leaves the beans and strings null.
     */
    public static class GetEvaluateBean implements Parcelable {
        public GetEvaluateBean(int tag, PostevaluationBean postevaluationBean, CommentTagsListBean commentTagsListBean, String agreeMenu, String agreeMenuIds) {
            this.tag = tag;
            this.postevaluationBean = postevaluationBean;
            this.commentTagsListBean = commentTagsListBean;
            this.agreeMenu = agreeMenu;
            this.agreeMenuIds = agreeMenuIds;
        }

        public GetEvaluateBean(int tag, int postion) {
            this.tag = tag;
            this.postion = postion;
        }

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        private int tag;
        private PostevaluationBean postevaluationBean;
        private CommentTagsListBean commentTagsListBean;
        private int postion;
        private String agreeMenu;
        private String agreeMenuIds;

        public String getAgreeMenu() {
            return agreeMenu;
        }

        public void setAgreeMenu(String agreeMenu) {
            this.agreeMenu = agreeMenu;
        }

        public String getAgreeMenuIds() {
            return agreeMenuIds;
        }

        public void setAgreeMenuIds(String agreeMenuIds) {
            this.agreeMenuIds = agreeMenuIds;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public PostevaluationBean getPostevaluationBean() {
            return postevaluationBean;
        }

        public void setPostevaluationBean(PostevaluationBean postevaluationBean) {
            this.postevaluationBean = postevaluationBean;
        }

        public CommentTagsListBean getCommentTagsListBean() {
            return commentTagsListBean;
        }

        public void setCommentTagsListBean(CommentTagsListBean commentTagsListBean) {
            this.commentTagsListBean = commentTagsListBean;
        }

        public GetEvaluateBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes tag, the two nested beans, the two strings, then postion; the Parcel
            // constructor must read in this same order. writeParcelable records each bean's class
            // and accepts null.
            dest.writeInt(this.tag);
            dest.writeParcelable(this.postevaluationBean, flags);
            dest.writeParcelable(this.commentTagsListBean, flags);
            dest.writeString(this.agreeMenu);
            dest.writeString(this.agreeMenuIds);
            dest.writeInt(this.postion);
        }

        protected GetEvaluateBean(Parcel in) {
            this.tag = in.readInt();
            // Each nested bean is read with its own class loader so its CREATOR can be found.
            this.postevaluationBean = in.readParcelable(PostevaluationBean.class.getClassLoader());
            this.commentTagsListBean = in.readParcelable(CommentTagsListBean.class.getClassLoader());
            this.agreeMenu = in.readString();
            this.agreeMenuIds = in.readString();
            this.postion = in.readInt();
        }

        public static final Creator<GetEvaluateBean> CREATOR = new Creator<GetEvaluateBean>() {
            @Override
            public GetEvaluateBean createFromParcel(Parcel source) {
                return new GetEvaluateBean(source);
            }

            @Override
            public GetEvaluateBean[] newArray(int size) {
                return new GetEvaluateBean[size];
            }
        };
    }
}
