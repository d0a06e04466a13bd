/*
 * Wraps an ApiService in a lazily created, process-wide instance and turns plain arguments into
 * the string maps its endpoints take. Each method forwards to one service call and returns that
 * call's Observable unchanged, so subscribing and error handling stay with the caller.
 */
package remote.repository;

import com.chat.base.data.model.common.BaseResponse;
import com.chat.base.data.model.common.NullModel;
import com.chat.base.data.model.sys.FileModel;
import com.chat.base.data.model.user.BlockFollowModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import api.ApiService;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import app.activity.ModelBinding;

public class ApiRepository extends ModelBinding {

    public final ApiService api;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public volatile static ApiRepository instance;

    public ApiRepository(ApiService api) {

        this.api = api;
    }

    /**
     * The api argument only matters on the first call; once an instance exists, later calls return
     * it and ignore whatever service they pass.
     */
    public static ApiRepository getInstance(ApiService api) {

        if (instance == null) {

            synchronized (ApiRepository.class) {

                // Checked again under the lock because two threads can both pass the outer check;
                // without this each would build its own instance.
                if (instance == null) {

                    instance = new ApiRepository(api);
                }
            }
        }

        return instance;
    }


    /**
     * Posts the JSON body to the given url and hands back the raw, unparsed response body.
     */
    public Observable<ResponseBody> sendRequest(String url, JsonObject jsonObject) {

        return api.postJson(url, jsonObject);
    }


    public Observable<BaseResponse<List<FileModel>>> uploadFiles(List<MultipartBody.Part> files) {

        return api.uploadFiles(files);
    }


    public Observable<BaseResponse<NullModel>> reportOrder(String orderType, String orderNo) {

        var params = new HashMap<String, String>();
        params.put("zza", orderType);
        params.put("orderNo", orderNo);
        return api.reportOrder(params);
    }

    public Observable<BaseResponse<BlockFollowModel>> getBlockFollow(String userId) {
        var params = new HashMap<String, String>();
        params.put("toUserId", userId);
        return api.getBlockFollow(params);
    }

    public Observable<BaseResponse<NullModel>> setUserBlocked(int status, String toUserId) {
        var params = new HashMap<String, String>();
        params.put("toUserId", toUserId);
        // A status of 1 blocks the user; any other value, such as 0 or 2, unblocks.
        return status == 1 ? api.blockUser(params) : api.unblockUser(params);
    }
}
