/*
 * Declares the nickname edit screen: the presenter sends the new nickname, and the View gets
 * either the raw save result or an error string.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class EditNameConstract {
    public interface View extends IBaseView{

        /**
         * 显示错误信息
         * @param errorMessage
         */
        void showNameError(String errorMessage);

        /**
         * 展示修改用户信息结果
         * @param mBaseData
         */
        void showNameSaveResult(BaseData mBaseData);
    }

    public interface Presenter{
        /**
         * The nickname string is passed on as given.
         */
        void updateName(String nickname);
    }
}
