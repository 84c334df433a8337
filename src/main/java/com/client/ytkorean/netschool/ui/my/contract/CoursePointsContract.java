/*
 * Declares the paged loading of the user's points balance. The View receives the BalanceBean or an
 * error string.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.BalanceBean;

public class CoursePointsContract {
    public interface  Presenter{
        /**
         * pageNum and pageSize are forwarded as given; the caller chooses the page.
         */
        void loadBalance(int pageNum, int pageSize);
    }

    public interface View extends IBaseView{

        /**
         * 展示用户可用积分
         * @param mBalanceBean
         */
        void showBalance(BalanceBean mBalanceBean);

        /**
         *展示课程积分错误
         * @param errorMessage
         */
        void showPointsError(String errorMessage);
    }
}
