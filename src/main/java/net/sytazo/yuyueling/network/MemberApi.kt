/*
 * Wraps the member-centre endpoints (relatives, addresses, favourites, orders, profile and
 * archives) as calls that return promises from the inherited getAsync and PostAsync helpers. Every
 * method either passes a path constant with a result class directly, or first builds a small local
 * parameter class whose fields carry the request arguments. A few methods add work in a then step:
 * converting JSON arrays into typed lists, or refreshing the session user after a favourite
 * changes. Methods share no mutable state of their own, and none needs to be called before
 * another.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import net.sytazo.common.auth.SessionUser
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.model.Address
import net.sytazo.yuyueling.model.AddressList
import net.sytazo.yuyueling.model.ConsultOrder
import net.sytazo.yuyueling.model.ConsultOrderList
import net.sytazo.yuyueling.model.GoodsOrder
import net.sytazo.yuyueling.model.GoodsOrderList
import net.sytazo.yuyueling.model.IMemberCollectionData
import net.sytazo.yuyueling.model.Member
import net.sytazo.yuyueling.model.MemberCollectionForExpert
import net.sytazo.yuyueling.model.MemberCollectionForGoods
import net.sytazo.yuyueling.model.MemberCollectionForNews
import net.sytazo.yuyueling.model.MemberCollectionForQuiz
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.model.MemberForFamily
import net.sytazo.yuyueling.model.MemberForFamilyList
import net.sytazo.yuyueling.model.MemberInput
import net.sytazo.yuyueling.model.MemberSummaryData
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.model.QuizOrderList

/**
 * Singleton, so every caller shares the same request helpers inherited from BaseRequestApi; the
 * private constants below are the relative paths each method sends.
 */
object MemberApi: BaseRequestApi() {
    //region 会员中心
    private const val selectRelationTypeList = "member/selectRelationTypeList" //亲属关系列表
    private const val deleteRelationMember = "member/deleteRelationMember" //删除亲属关系
    private const val insertRelationMember = "member/insertRelationMember" //新增亲属关系
    private const val modifyRelationMember = "member/modifyRelationMember" //编辑亲属关系
    private const val addOrDelMemberCollection = "member/addOrDelMemberCollection" //添加或删除收藏
    private const val getMemberCollection = "member/getMemberCollection" //我的收藏
    private const val addAddress = "member/addAddress" //添加新的收货地址
    private const val editAddress = "member/editAddress" //修改收货地址
    private const val delAddressById = "member/delAddressById" //删除收货地址
    private const val getDefaultAddress = "address/getDefaultAddress" //获取默认地址
    private const val getMemberEvaluationOrders = "member/getMemberEvaluationOrders" //查询会员量表订单
    private const val getMemberAddressList = "member/getMemberAddressList"//我的地址列表
    private const val selectRelationMemberList = "member/selectRelationMemberList" //我的亲属列表
    /**
     * Unlike the other paths this one is public, so code outside the object can read it as well as
     * calling countMemberIndex.
     */
    const val countMemberIndex = "member/countMemberIndex" //会员首页统计
    private const val getMemberDetail = "member/getMemberDetail" //会员信息
    private const val getMemberConsultServerOrders = "member/getMemberConsultServerOrders" //会员咨询订单列表
    private const val getMemberGoodsOrders = "member/getMemberGoodsOrders" //会员商品订单列表
    private const val getGoodsOrderDetail = "member/getGoodsOrderDetail" //商品订单详情
    private const val getConsultOrderDetail = "consult/getConsultOrderDetail" //咨询订单详情

    private const val selectMemberArchivesDetail = "member/selectMemberArchivesDetail" // 查询会员档案详情
    private const val editorMemberDetail = "member/editorMemberDetail" // 编辑 修改会员信息      修改个人信息==使用一个接口

    /**获取亲属关系列表 */
    fun selectRelationTypeList(): Promise<List<LabelValue<Int>>, ResponseContent<*>> =  getAsync("member/selectRelationTypeList", JsonArray::class.java).then { array ->
        array.map { jsonE ->
            val json = jsonE.asJsonObject
            // Each array element must be a JSON object holding relationTypeName as a string and
            // relationTypeId as an int; the pair becomes a LabelValue with the name as label and
            // the id as value.
            val name = json["relationTypeName"].asString
            val id = json["relationTypeId"].asInt
            LabelValue(name, id)
        }
    }
    /** 删除关系人 */
    @Suppress("CanSealedSubClassBeObject")
    fun deleteRelationMember(otherMemberId: Int): ApiPromise<JsonObject> {
        // A local class declared inside the method exists only to carry the single otherMemberId
        // argument into getAsync; the same pattern repeats in the methods below.
        class DeleteRelationMemberParams(val otherMemberId: Int)
        return getAsync(deleteRelationMember, DeleteRelationMemberParams(otherMemberId), JsonObject::class.java)
    }

    /**
     * 修改关系人亲属信息  新增关系人亲属信息
     * familyMember.otherMemberId == 0  -> 新增
     * familyMember.otherMemberId > 0  -> 修改
     */
    fun saveRelationMember(familyMember: MemberForFamily): ApiPromise<JsonObject> {
        // Any positive otherMemberId selects the modify path; 0 or a negative id selects insert,
        // so a new relative must keep its id at 0 until the server assigns one.
        val url = if (familyMember.otherMemberId > 0) modifyRelationMember else insertRelationMember
        return PostAsync(url, familyMember, JsonObject::class.java)
    }
    /** 我的亲属列表 */
    fun selectRelationMemberList(): ApiPromise<MemberForFamilyList> = getAsync(selectRelationMemberList, MemberForFamilyList::class.java)
    /** 默认地址 */
    fun getDefaultAddress(): ApiPromise<Address> = getAsync(getDefaultAddress, Address::class.java)

    /**会员首页统计 */
    fun countMemberIndex(): ApiPromise<MemberSummaryData> = getAsync(countMemberIndex, MemberSummaryData::class.java)

    /** 获取会员信息 */
    @Suppress("CanSealedSubClassBeObject")
    fun getMemberDetail(memberId: Int? = null): ApiPromise<Member> {
        // memberId defaults to null, so a call with no argument passes a parameter object whose
        // only field is null.
        class GetMemberDetailParams(val memberId: Int?)
        return  getAsync(getMemberDetail, GetMemberDetailParams(memberId), Member::class.java)
    }
    /** 添加收藏 or 删除收藏 */
    @Suppress("CanSealedSubClassBeObject")
    fun addOrDelMemberCollection(objectId: Int, collectionType: MemberCollectionType = MemberCollectionType.Article, isAdd: Boolean = false) : Promise<JsonObject, ResponseContent<*>> {
        class AddOrDelMemberCollectionParams(var objectId: Int, var collectionType: MemberCollectionType, var isAdd: Boolean)
        // isAdd defaults to false and collectionType to Article, so a bare call with only objectId
        // uses the remove form for an article.
        return PostAsync(addOrDelMemberCollection, AddOrDelMemberCollectionParams(objectId, collectionType, isAdd), JsonObject::class.java).then { data ->
            SessionUser.refresh(App.currentMember()) // 获取最新信息
            data
        }
    }

    /** 获取会员咨询订单列表 **/
    fun getMemberConsultServerOrders(pageNow: Int = 1, status: OrderStatus? = null, pageSize: Int = 10): ApiPromise<ConsultOrderList> {
        // The function argument is named status, but the parameter field is statusType; pageNow
        // starts at 1 and pageSize defaults to 10.
        class GetMemberConsultServerOrdersParams(var statusType: OrderStatus?, var pageNow: Int, var pageSize: Int)
        return PostAsync(getMemberConsultServerOrders, GetMemberConsultServerOrdersParams(status, pageNow, pageSize), ConsultOrderList::class.java)
    }

    /** 收货地址列表 */
    fun getMemberAddressList(): ApiPromise<AddressList> = getAsync(getMemberAddressList, AddressList::class.java)

    /** 删除地址 */
    @Suppress("CanSealedSubClassBeObject")
    fun deleteAddress(addressId: Int): ApiPromise<JsonElement> {
        // Deletion is sent as a post carrying only the id, and the raw JsonElement reply is handed
        // back without mapping.
        class DeleteAddressParams(var addressId: Int)
        return PostAsync(delAddressById, DeleteAddressParams(addressId), JsonElement::class.java)
    }

    /** 修改地址 (addressId > 0) 或新增地址 */
    fun editAddress(data: Address): ApiPromise<JsonElement> {
        // Same rule as saveRelationMember: addressId 0 or below adds a new address, anything above
        // 0 edits the existing one.
        val url = if (data.addressId > 0) editAddress else addAddress
        return PostAsync(url, data, JsonElement::class.java)
    }
    /** 修改会员信息 */
    fun editorMemberDetail(editType: EditMemberType, member: MemberInput, verificationCode: String = "", smsId: String = ""): ApiPromise<JsonElement> {
        // This mutates the caller's MemberInput in place; editType is always overwritten before
        // sending.
        member.editType = editType
        // An empty verificationCode or smsId leaves whatever value the MemberInput already held,
        // so defaults never clear an earlier code.
        if (verificationCode.isNotEmpty()) {
            member.verificationCode = verificationCode
        }
        if (smsId.isNotEmpty()) {
            member.smsId = smsId
        }
        return PostAsync(editorMemberDetail, member, JsonElement::class.java)
    }

    /** 获取订单列表 */
    fun getMemberGoodsOrders(pageNow: Int = 1, statusType: OrderStatus? = null, pageSize: Int = 10): ApiPromise<GoodsOrderList> {
        // Here the function argument already carries the field name statusType, and a null status
        // is passed through as null.
        class GetMemberGoodsOrdersParams(var statusType: OrderStatus?, var pageNow: Int, var pageSize: Int)
        return PostAsync(getMemberGoodsOrders, GetMemberGoodsOrdersParams(statusType, pageNow, pageSize), GoodsOrderList::class.java)
    }

    /** 获取商品订单详情 */
    fun getGoodsOrderDetail(orderCode: String): ApiPromise<GoodsOrder> {
        // Order details are looked up by the order code string rather than by a numeric id.
        class GetGoodsOrderDetailParams(var orderCode: String)
        return getAsync(getGoodsOrderDetail, GetGoodsOrderDetailParams(orderCode), GoodsOrder::class.java)
    }

    /** 获取会员量表订单列表 */
    fun getMemberEvaluationOrders(pageNow: Int = 1, orderStatusId: OrderStatus? = null, pageSize: Int = 10): ApiPromise<QuizOrderList> {
        // The OrderStatus value travels in a field named orderStatusId, unlike the statusType
        // field used by the other order lists.
        class GetMemberEvaluationOrdersParams(var orderStatusId: OrderStatus?, var pageNow: Int, var pageSize: Int)
        return PostAsync(getMemberEvaluationOrders, GetMemberEvaluationOrdersParams(orderStatusId, pageNow, pageSize), QuizOrderList::class.java)
    }

    /** 获取咨询订单详情 */
    fun getConsultOrderDetail(orderCode: String): ApiPromise<ConsultOrder> {
        // The path constant for this call sits under consult rather than member.
        class GetConsultOrderDetailParams(var orderCode: String)
        return getAsync(getConsultOrderDetail, GetConsultOrderDetailParams(orderCode), ConsultOrder::class.java)
    }

    /** 获取收藏的列表 collectionType:
    Article 资讯, Goods 商品, Expert 专家,
    Quiz 量表, QaTopic 按量表格式解析
     **/
    fun getMemberCollection(collectionType: MemberCollectionType, pageNow: Int = 1, pageSize: Int = 10): Promise<List<IMemberCollectionData>, ResponseContent<*>> {
        class GetMemberCollectionParams(var collectionType: MemberCollectionType, var pageNow: Int, var pageSize: Int)
        // The reply is read as a JsonArray; the when block below picks the element class from the
        // requested collectionType.
        return getAsync(getMemberCollection, GetMemberCollectionParams(collectionType, pageNow, pageSize), JsonArray::class.java)
            .then {
                when(collectionType) {
                    // Each element is written back to a JSON string and parsed again into the
                    // concrete class, so the result list holds one object per array element, in
                    // server order.
                    MemberCollectionType.Article -> it.map { jsonE -> jsonE.toJsonString().formJson(MemberCollectionForNews::class.java) }.toMutableList()
                    MemberCollectionType.Goods -> it.map { jsonE -> jsonE.toJsonString().formJson(MemberCollectionForGoods::class.java) }.toMutableList()
                    MemberCollectionType.Expert -> it.map { jsonE -> jsonE.toJsonString().formJson(MemberCollectionForExpert::class.java) }.toMutableList()
                    // QaTopic and Quiz both parse into MemberCollectionForQuiz, so the two types
                    // share one item class.
                    MemberCollectionType.QaTopic ->it.map { jsonE -> jsonE.toJsonString().formJson(MemberCollectionForQuiz::class.java) }.toMutableList()
                    MemberCollectionType.Quiz -> it.map { jsonE -> jsonE.toJsonString().formJson(MemberCollectionForQuiz::class.java) }.toMutableList()
                }
            }
    }
    /** 查询会员档案详情, memberId == 0 时不传 memberId */
    fun selectMemberArchivesDetail(memberId: Int = 0): ApiPromise<Member> {
        class SelectMemberArchivesDetailParams(memberId: Int) {
            /**
             * A memberId of 0 turns into null here, so a call with 0 leaves the id empty; a call
             * with 42 keeps 42.
             */
            val memberId: Int? = if (memberId == 0) null else memberId
        }
        return getAsync(selectMemberArchivesDetail, SelectMemberArchivesDetailParams(memberId), Member::class.java)
    }

    /**
     * 订单是否仍需支付 (older buy-service screen)
     */
    fun checkOrderCode(code: String?): ApiPromise<JsonElement> {
        class CheckOrderCodeParams(var code: String?)
        // The path is written inline rather than as a constant, and a null code is passed as a
        // null field.
        return getAsync("member/checkOrderCode", CheckOrderCodeParams(code), JsonElement::class.java)
    }
}
