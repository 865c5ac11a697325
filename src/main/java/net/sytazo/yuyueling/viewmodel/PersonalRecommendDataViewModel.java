/*
 * Pairs a category enum value with one data value of any type. Both are fixed at construction and
 * only read back through getters afterwards.
 */
package net.sytazo.yuyueling.viewmodel;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;

public class PersonalRecommendDataViewModel<TData> extends BaseViewModel {
    private final BasicCategoryTypeEnum flowType;
    private final TData tData;

    public PersonalRecommendDataViewModel(final BasicCategoryTypeEnum flowType, final TData dataList) {
        this.flowType = flowType;
        this.tData = dataList;
    }

    public BasicCategoryTypeEnum getFlowType() {
        return flowType;
    }

    /**
     * Returns the object that was passed as dataList to the constructor.
     */
    public TData gettData() {
        return tData;
    }
}
