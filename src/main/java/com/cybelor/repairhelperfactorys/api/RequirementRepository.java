package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.entity.CarBrandInfo;
import com.cybelor.repairhelperfactorys.entity.CarTypeInfo;
import com.cybelor.repairhelperfactorys.entity.EngineerUserInfo_V2;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;
import com.cybelor.repairhelperfactorys.entity.RegionInfo;
import com.cybelor.repairhelperfactorys.entity.RepaireProject;
import com.cybelor.repairhelperfactorys.entity.RequirementInfo;
import com.cybelor.repairhelperfactorys.entity.RequirementInfoDetail_V2;
import com.cybelor.repairhelperfactorys.request.UserSession;

import java.util.List;

/**
 * 维修需求读取类
 */
public class RequirementRepository {

    /**
     * Created eagerly at class load, so getInstance hands out this same object on every call.
     */
    private static RequirementRepository instance = new RequirementRepository();

    private RequirementRepository() {
    }

    public static RequirementRepository getInstance() {
        if (instance == null) {
            instance = new RequirementRepository();
        }
        return instance;
    }

    
    /**
     * 读取维修需求详细信息
     * 
     * @param session 当前用户登陆Session
     * @param requirementId 维修需求Pid
     * @param handler 结果回调处理对象
     */
    public BackgroundTask<Void, Void, RequirementInfoDetail_V2> loadRequirementDetail(UserSession session,
            String requirementId,
            AsyncLoadTask<Void, Void, RequirementInfoDetail_V2> handler) {
        // Every loader here follows the same order: set the endpoint URL on the handler, build the
        // task, start it, and return it. The URL must be set before execute() so it is in place
        // once the task runs. The started task is returned so the caller keeps a handle on it.
        handler.setUrl(ApiUrls.GetRequirementDetailUrl);
        BackgroundTask<Void, Void, RequirementInfoDetail_V2> task = new LoadRequirementDetailTask(this,
                handler, requirementId, session);
        task.execute();
        return task;
    }
    
    /**
     * Loads engineer details for pId from GetEngineerInfoUrl through EngineerInfoTask.
     */
    public BackgroundTask<Void, Void, EngineerUserInfo_V2> loadEngineerUser(UserSession session,
            String pId,
            AsyncLoadTask<Void, Void, EngineerUserInfo_V2> handler) {
        handler.setUrl(ApiUrls.GetEngineerInfoUrl);
        BackgroundTask<Void, Void, EngineerUserInfo_V2> task = new EngineerInfoTask(this,
                handler, pId, session);
        task.execute();
        return task;
    }
    
    /**
     * 读取未读消息数量
     * 
     * @param session
     *          用户当前登陆session
     * @param handler
     *          结果回调处理
     */
    public BackgroundTask<Void, Void, Integer> loadUnreadCount(UserSession session,
            AsyncLoadTask<Void, Void, Integer> handler) {
        // Reads from GetUnreadCountAltUrl, and UnreadCountTask does the request and parsing.
        handler.setUrl(ApiUrls.GetUnreadCountAltUrl);
        BackgroundTask<Void, Void, Integer> task = new UnreadCountTask(this, handler,
                session);
        task.execute();
        return task;
    }
    
    /**
     * 读取服务项目信息
     * 
     * @param session
     *          用户当前登陆session
     * @param handler
     *          结果回调处理
     */
    public BackgroundTask<Void, Void, List<RepaireProject>> loadRepaireProjects(UserSession session,
            AsyncLoadTask<Void, Void, List<RepaireProject>> handler) {
        // No paging arguments are passed, only the session.
        handler.setUrl(ApiUrls.GetRepairProjectListUrl);
        BackgroundTask<Void, Void, List<RepaireProject>> task = new LoadRepairProjectsTask(this,
                handler, session);
        task.execute();
        return task;
    }
    
    /**
     * 读取消息信息
     * 
     * @param session
     *          用户当前登陆session
     * @param handler
     *          结果回调处理
     */
    public BackgroundTask<Void, Void, List<MessageInfo>> loadMessages(UserSession session,int startIndex, int messageSource, int length,
            AsyncLoadTask<Void, Void, List<MessageInfo>> handler) {
        // The argument order differs here. Callers pass startIndex before messageSource, but the
        // task constructor takes messageSource first.
        handler.setUrl(ApiUrls.GetMessageListUrl);
        BackgroundTask<Void, Void, List<MessageInfo>> task = new LoadMessagesTask(this,
                handler, messageSource, startIndex, length, session);
        task.execute();
        return task;
    }
    
    /**
     * 更新未读信息状态
     * 
     * @param session
     *          用户当前登陆session
     * @param handler
     *          结果回调处理
     */
    public BackgroundTask<Void, Void, Void> readMessages(UserSession session,List<String> pIds,
            AsyncLoadTask<Void, Void, Void> handler) {
        // Sends the listed pIds to ReadMessageUrl through MessageReadTask.
        handler.setUrl(ApiUrls.ReadMessageUrl);
        BackgroundTask<Void, Void, Void> task = new MessageReadTask(this,
                handler, pIds, session);
        task.execute();
        return task;
    }
    
    
    /**
     * 获取地区信息
     * 
     * @param session
     *          用户当前登陆session
     * @param regionType
     *          地区类型
     * @param parentRegionPid
     *          上父级地区Pid
     * @param handler
     *          结果回调处理
     */
    public BackgroundTask<Void, Void, List<RegionInfo>> loadRegions(UserSession session,int regionType, String parentRegionPid,
            AsyncLoadTask<Void, Void, List<RegionInfo>> handler) {
        // regionType and parentRegionPid go unchanged to LoadRegionsTask. The endpoint is
        // GetCitiesUrl for every region type.
        handler.setUrl(ApiUrls.GetCitiesUrl);
        BackgroundTask<Void, Void, List<RegionInfo>> task = new LoadRegionsTask(this,
                handler, regionType, parentRegionPid, session);
        task.execute();
        return task;
    }

    /**
     * 获取汽车品牌信息
     * 
     * @param session
     *          用户当前登陆session
     * @param handler
     *          结果回调处理
     */
    public BackgroundTask<Void, Void, List<CarBrandInfo>> loadCarBrands(UserSession session,
            AsyncLoadTask<Void, Void, List<CarBrandInfo>> handler) {
        // Needs only the session. A brand pid from this list is what loadCarTypes expects.
        handler.setUrl(ApiUrls.GetCarBrandListUrl);
        BackgroundTask<Void, Void, List<CarBrandInfo>> task = new LoadCarBrandsTask(this, handler,
                session);
        task.execute();
        return task;
    }
    
    /**
     * 获取车辆信息
     * 
     * @param session
     *          用户当前登陆session
     * @param carBrandPid
     *          品牌Pid
     * @param handler
     *          结果回调处理
     */
    public BackgroundTask<Void, Void, List<CarTypeInfo>> loadCarTypes(UserSession session,
            String carBrandPid,
            AsyncLoadTask<Void, Void, List<CarTypeInfo>> handler) {
        // carBrandPid is passed unchecked to LoadCarTypesTask.
        handler.setUrl(ApiUrls.GetCarTypeListUrl);
        BackgroundTask<Void, Void, List<CarTypeInfo>> task = new LoadCarTypesTask(this, handler,
                carBrandPid, session);
        task.execute();
        return task;
    }
    
    
    /**
     * 读取维修需求列表
     * 
     * @param session
     *            当前登陆session
     * @param role
     *            状态
     * @param condition
     *            筛选条件
     * @param startIndex
     *            列表开始index
     * @param length
     *            列表读取长度
     * @param handler
     *            结果回调处理对象
     */
    public BackgroundTask<Void, Void, List<RequirementInfo>> loadRequirements(UserSession session,
           int role, String condition,
            int startIndex, int length, AsyncLoadTask<Void, Void, List<RequirementInfo>> handler) {
        // role is handed to the task as its status argument and sent as the Status field.
        // startIndex and length are sent as Start and Length without checks.
        handler.setUrl(ApiUrls.GetRequirementsUrl);
        BackgroundTask<Void, Void, List<RequirementInfo>> task = new RequirementListTask(this,
                handler, role, condition, startIndex, length, session);
        task.execute();
        return task;
    }
    
    /**
     * 发布维修需求
     * 
     * @param session
     *            当前登陆session
     * @param order
     *            要发布的维修需求
     * @param handler
     *            结果回调处理对象
     */
    public BackgroundTask<Void, Void, List<RequirementInfoDetail_V2>> publishRequirement(UserSession session,
            RequirementInfoDetail_V2 order,
            AsyncLoadTask<Void, Void, List<RequirementInfoDetail_V2>> handler) {
        // Posts order to PublishRequirementUrl through PublishRequirementTask. The handler receives
        // a list of details, not a single one.
        handler.setUrl(ApiUrls.PublishRequirementUrl);
        BackgroundTask<Void, Void, List<RequirementInfoDetail_V2>> task = new PublishRequirementTask(
                this, handler, order, session);
        task.execute();
        return task;
    }
    
    
    /**
     * 评价维修需求
     * 
     * @param session
     *          当前登陆session
     * @param requirementid
     *          维修需求pId
     * @param score
     *          评分
     * @param recomment
     *          建议
     * @param handler
     *          结果回调处理对象
     */
    public BackgroundTask<Void, Void, Void> evaluateRequirement(UserSession session,
            String requirementid, int score, String recomment,
            AsyncLoadTask<Void, Void, Void> handler) {
        // score and recomment are passed unchecked to RequirementScoreTask, and no range is
        // enforced on score here.
        handler.setUrl(ApiUrls.EvaluationUrl);
        BackgroundTask<Void, Void, Void> task = new RequirementScoreTask(this, handler,
                requirementid, score, recomment, session);
        task.execute();
        return task;
    }
    
    /**
     * @param session
     *          当前登陆session
     * @param requirementPid
     *          维修需求pId
     * @param handler
     *          结果回调处理对象
     */
    public BackgroundTask<Void, Void, Integer> requirementDone(UserSession session, String requirementPid,
            AsyncLoadTask<Void, Void, Integer> handler) {
        // Calls RequirementDoneUrl through RequirementDoneTask and yields an Integer from that
        // task.
        handler.setUrl(ApiUrls.RequirementDoneUrl);
        BackgroundTask<Void, Void, Integer> task = new RequirementDoneTask(this, handler,
                requirementPid, session);
        task.execute();
        return task;
    }
    
    /**
     * @param session
     *          当前登陆session
     * @param orderPid
     *          维修需求pId
     * @param handler
     *          结果回调处理对象
     */
    public BackgroundTask<Void, Void, Integer> changeEngineer(UserSession session, String orderPid,
            AsyncLoadTask<Void, Void, Integer> handler) {
        // Calls ChangeEngineerUrl with orderPid through ChangeEngineerTask.
        handler.setUrl(ApiUrls.ChangeEngineerUrl);
        BackgroundTask<Void, Void, Integer> task = new ChangeEngineerTask(this, handler,
                orderPid, session);
        task.execute();
        return task;
    }

    /**
     * @param session
     *          当前登陆session
     * @param orderId
     *          维修需求ID
     * @param reward
     *          报酬
     * @param handler
     *          结果回调处理对象
     */
    public BackgroundTask<Void, Void, Integer> confirmEngineer(UserSession session, String orderId,
            String reward, AsyncLoadTask<Void, Void, Integer> handler) {
        // Calls ConfirmEngineerUrl with orderId and reward through ConfirmEngineerTask.
        handler.setUrl(ApiUrls.ConfirmEngineerUrl);
        BackgroundTask<Void, Void, Integer> task = new ConfirmEngineerTask(this, handler, orderId,
                reward, session);
        task.execute();
        return task;
    }
    
    
    /**
     * @param session
     *          当前登陆session
     * @param orderId
     *          维修需求ID
     * @param remark
     *          备注
     * @param handler
     *          结果回调处理对象
     */
    public BackgroundTask<Void, Void, Integer> invalidRequirement(UserSession session, String orderId,
            String remark, AsyncLoadTask<Void, Void, Integer> handler) {
        // Calls InvalidRequirementUrl with orderId and remark through InvalidRequirementTask.
        handler.setUrl(ApiUrls.InvalidRequirementUrl);
        BackgroundTask<Void, Void, Integer> task = new InvalidRequirementTask(this, handler, orderId,
                remark, session);
        task.execute();
        return task;
    }
    
    /**
     * @param session
     *          当前登陆session
     * @param pushToken
     *          推送Token
     * @param handler
     *          结果回调处理对象
     */
    public BackgroundTask<Void, Void, Void> uploadPushToken(UserSession session, String pushToken,
            AsyncLoadTask<Void, Void, Void> handler) {
        // Calls PushConnectionUrl through PushTokenTask.
        handler.setUrl(ApiUrls.PushConnectionUrl);
        BackgroundTask<Void, Void, Void> task = new PushTokenTask(this, handler, pushToken,
                session);
        task.execute();
        return task;
    }
    
    /**
     * 维修需求奖励请求
     * 
     * @param session
     *          当前登陆session
     * @param requirementPid
     *          维修需求id
     * @param handler
     *          结果回调处理对象
     */
    public BackgroundTask<Void, Void, Void> requestUpdateReward(UserSession session, String requirementPid,
            AsyncLoadTask<Void, Void, Void> handler) {
        // Calls RequestUpdateRewardUrl with requirementPid through RequestUpdateRewardTask.
        handler.setUrl(ApiUrls.RequestUpdateRewardUrl);
        BackgroundTask<Void, Void, Void> task = new RequestUpdateRewardTask(this, handler, requirementPid,
                session);
        task.execute();
        return task;
    }
    
}
