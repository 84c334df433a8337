/*
 * Part of the stand-in for the app's server (see BackendServer): the net school's account, order
 * and contract paths. Course points, the phone change, orders (made unpaid; cancelled with a
 * reason; paid in full or by instalments), the identity check and the signed contracts. An order's
 * payUrl is the page files/page/pay.html, the stand-in of the payment service: it takes no money,
 * so the order stays unpaid; only BackendServer.payOrder, which only tests call, marks it paid.
 * Data: the seed's "school" section plus what the app sent; every call runs under BackendStore's
 * lock.
 */
package backend;

import com.client.ytkorean.library_base.constants.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;
import backend.BackendStore.User;

final class SchoolAccount {

    /** status: 0 unpaid, 1 paid, 2 cancelled by the user. */
    static final class Order {
        int id;
        String orderNo;
        String uid;
        JsonObject commodity;
        int status;
        String type = "";
        String payOrderNo = "";
        String cancelReason;
        long createTime;
        long updateTime;
        long endTime;
        /** {id, status (1 paid), price, dueDate}. */
        final List<JsonObject> instalments = new ArrayList<>();
        /** The instalments the last pay request was for. */
        List<Integer> paying = new ArrayList<>();
    }

    private final BackendStore store;
    private final JsonObject school;
    private final List<Order> orders = new ArrayList<>();
    /** The checked identity of each user: name and ID numbers. */
    private final Map<String, JsonObject> identities = new HashMap<>();
    /** The signed contracts of each user: domain to the picture's path under files/. */
    private final Map<String, Map<Integer, String>> signed = new HashMap<>();
    private int nextInstalmentId = 1;

    SchoolAccount(BackendStore store, JsonObject school) {
        this.store = store;
        this.school = school;
        for (JsonElement element : school.getAsJsonArray("orders")) {
            JsonObject seed = element.getAsJsonObject();
            Order order;
            try {
                order = newOrder(seed.get("uid").getAsString(), commodity(seed.get("commodityId").getAsInt()),
                        seed.get("createTime").getAsLong());
            } catch (ApiError e) {
                throw new IllegalStateException("a seed order of no commodity: " + seed);
            }
            order.type = seed.get("type").getAsString();
            order.updateTime = seed.get("updateTime").getAsLong();
        }
        for (JsonElement element : school.getAsJsonArray("signed")) {
            JsonObject seed = element.getAsJsonObject();
            signed.computeIfAbsent(seed.get("uid").getAsString(), uid -> new HashMap<>())
                    .put(seed.get("domain").getAsInt(), seed.get("picture").getAsString());
        }
    }

    void register(Map<String, BackendStore.Api> apis) {
        apis.put("auth/loginOut", apis.get("user/logoutUser"));
        apis.put("user/queryRecharge", this::points);
        apis.put("user/modifierPhone", this::sendPhoneCode);
        apis.put("user/alertPhone", this::changePhone);
        apis.put("order/getNotPayOrderCount", r -> new JsonPrimitive(
                myOrders(store.user(r)).stream().filter(o -> o.status == 0).count()));
        apis.put("order/getOrderList", this::orderList);
        apis.put("order/getOrderInfo", r -> orderInfo(r, myOrder(r, o -> o.id == r.requiredInt("orderId"))));
        apis.put("order/getOrderInfoByNo", r -> orderInfo(r, myOrder(r, o -> o.orderNo.equals(r.required("orderNo")))));
        apis.put("order/getProductInfo", this::productInfo);
        apis.put("order/generateOrder", this::generateOrder);
        apis.put("order/submitOrder", this::submitOrder);
        apis.put("order/generateStagingOrder", this::payInstalments);
        apis.put("order/cancelOrder", this::cancelOrder);
        apis.put("projectCourse/getHomeUnPayOrder", this::nextInstalment);
        apis.put("contract/judgeUserContract", this::contracts);
        apis.put("contract/getContract", this::contract);
        apis.put("contract/verifyCard", this::verifyCard);
        apis.put("contract/uploadContract", this::uploadContract);
    }

    /** 1 when the user has bought a course (an order or one of its instalments is paid). */
    int payment(User user) {
        return myOrders(user).stream().anyMatch(SchoolAccount::bought) ? 1 : 0;
    }

    /** The payment service's notice (test only): the order, or the instalments asked for last, are paid. */
    boolean pay(String orderNo) {
        for (Order order : orders) {
            if (!order.orderNo.equals(orderNo) || order.status != 0) {
                continue;
            }
            boolean allPaid = true;
            for (JsonObject instalment : order.instalments) {
                if (order.paying.isEmpty() || order.paying.contains(instalment.get("id").getAsInt())) {
                    instalment.addProperty("status", 1);
                }
                allPaid &= instalment.get("status").getAsInt() == 1;
            }
            order.paying = new ArrayList<>();
            order.status = allPaid ? 1 : 0;
            if (allPaid) {
                store.courses.grant(order.uid, order.commodity.get("courseId").getAsInt());
            }
            order.type = order.type.isEmpty() ? "2" : order.type;
            order.payOrderNo = "PAY" + order.orderNo;
            order.updateTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    // ---- account ----

    /** The user's course points: the sum of their records. */
    String balance(String uid) {
        return String.valueOf(pointRecords(uid).stream().mapToInt(o -> o.get("points").getAsInt()).sum());
    }

    /** Whether the user has signed the contract of the domain. */
    boolean signed(String uid, int domain) {
        return signed.getOrDefault(uid, new HashMap<>()).containsKey(domain);
    }

    private List<JsonObject> pointRecords(String uid) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : school.getAsJsonArray("points")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                element.getAsJsonObject().getAsJsonArray("records").forEach(e -> records.add(e.getAsJsonObject()));
            }
        }
        records.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return records;
    }

    /** Course points: the balance (sum of the records) and a page of the records, newest first. */
    private JsonElement points(Request r) throws ApiError {
        User user = store.user(r);
        String[] page = BackendStore.pathParams(r, "user/queryRecharge/", 2);
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : pointRecords(user.uid)) {
            // the list shows each record's points as a signed amount, e.g. "+150", "-30"
            JsonObject shown = record.deepCopy();
            int points = record.get("points").getAsInt();
            shown.addProperty("amount", (points > 0 ? "+" : "") + points);
            records.add(shown);
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("balance", balance(user.uid));
        JsonObject o = new JsonObject();
        o.add("eduUserExt", balance);
        o.add("recordList", page(records, BackendStore.parse(page[0]), BackendStore.parse(page[1])));
        return o;
    }

    /** Sends an SMS code to the phone the user moves to (body: areaCode "0086", phone). */
    private JsonElement sendPhoneCode(Request r) throws ApiError {
        User user = store.user(r);
        String phone = r.required("phone");
        freePhone(user, phone);
        return store.sendSms(new Request(r.path, "area=" + area(r.required("areaCode")) + "&phone=" + phone,
                null, null, r.token, r.base));
    }

    /** user/alertPhone/{code}/{phone}?areaCode=0086: moves the account to the phone the code was sent to. */
    private JsonElement changePhone(Request r) throws ApiError {
        User user = store.user(r);
        String[] params = BackendStore.pathParams(r, "user/alertPhone/", 2);
        if (!store.hasCountry(area(r.required("areaCode")))) {
            throw new ApiError(BackendStore.BAD_REQUEST, "不支持该国家或地区");
        }
        freePhone(user, params[1]);
        // the app sends the code as a number, so a code's leading zeros are gone
        String sent = store.sentSmsCode(params[1]);
        boolean same = sent != null && params[0].matches("\\d{1,9}") && Integer.parseInt(sent) == Integer.parseInt(params[0]);
        store.checkSmsCode(params[1], same ? sent : params[0]);
        user.phone = params[1];
        return null;
    }

    private void freePhone(User user, String phone) throws ApiError {
        User owner = store.userByPhone(phone);
        if (owner != null && owner != user) {
            throw new ApiError(BackendStore.BAD_REQUEST, "该手机号已绑定其他账号");
        }
    }

    /** "0086" or "+86" as the dial code "86". */
    private static String area(String areaCode) {
        return areaCode.replaceFirst("^(\\+|00)", "");
    }

    // ---- orders ----

    private Order newOrder(String uid, JsonObject commodity, long createTime) {
        Order order = new Order();
        order.id = orders.size() + 1;
        order.orderNo = String.format("NS%d%04d", createTime / 1000, order.id);
        order.uid = uid;
        order.commodity = commodity;
        order.createTime = createTime;
        order.endTime = createTime + school.get("payHours").getAsLong() * 3600_000L;
        for (JsonElement element : school.getAsJsonArray("stagingPlans")) {
            if (element.getAsJsonObject().get("commodityId").getAsInt() != commodity.get("id").getAsInt()) {
                continue;
            }
            for (JsonElement stageElement : element.getAsJsonObject().getAsJsonArray("stages")) {
                JsonObject stage = stageElement.getAsJsonObject();
                JsonObject instalment = new JsonObject();
                instalment.addProperty("id", nextInstalmentId++);
                instalment.addProperty("status", 0);
                instalment.add("price", stage.get("price"));
                instalment.addProperty("dueDate", Instant.ofEpochMilli(createTime).atZone(ZoneId.systemDefault())
                        .toLocalDate().plusDays(stage.get("days").getAsLong()).toString());
                order.instalments.add(instalment);
            }
        }
        orders.add(order);
        return order;
    }

    private JsonObject commodity(int id) throws ApiError {
        JsonObject commodity = BackendStore.byId(school.getAsJsonArray("commodities"), id);
        if (commodity == null) {
            throw new ApiError(BackendStore.NOT_FOUND, "课程不存在");
        }
        return commodity;
    }

    private List<Order> myOrders(User user) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).uid.equals(user.uid)) {
                list.add(orders.get(i));
            }
        }
        return list;
    }

    interface OrderTest {
        boolean test(Order order) throws ApiError;
    }

    private Order myOrder(Request r, OrderTest test) throws ApiError {
        for (Order order : myOrders(store.user(r))) {
            if (test.test(order)) {
                return order;
            }
        }
        throw new ApiError(BackendStore.NOT_FOUND, "订单不存在");
    }

    private static boolean bought(Order order) {
        return order.status == 1 || order.instalments.stream().anyMatch(i -> i.get("status").getAsInt() == 1);
    }

    /** A page of the user's orders, newest first; status -1 all, 3 the closed ones. */
    private JsonElement orderList(Request r) throws ApiError {
        int status = r.intParam("status", -1);
        List<JsonObject> list = new ArrayList<>();
        for (Order order : myOrders(store.user(r))) {
            if (status == -1 || order.status == status || status == 3 && order.status >= 2) {
                JsonObject item = new JsonObject();
                item.add("order", orderJson(order));
                item.addProperty("img", BackendStore.url(r, order.commodity.get("coverImg").getAsString()));
                item.add("proName", order.commodity.get("projectName"));
                item.add("commodityName", order.commodity.get("name"));
                item.add("commodityDesc", order.commodity.get("desc"));
                list.add(item);
            }
        }
        return page(list, r.intParam("page", 1), r.intParam("limit", 10));
    }

    private static JsonObject orderJson(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", order.orderNo);
        o.addProperty("payOrderNo", order.payOrderNo);
        o.addProperty("status", order.status);
        o.addProperty("type", order.type);
        o.add("price", order.commodity.get("price"));
        o.addProperty("createTime", order.createTime);
        o.addProperty("updateTime", order.updateTime);
        o.add("payInstallments", instalments(order));
        return o;
    }

    private static JsonArray instalments(Order order) {
        JsonArray list = new JsonArray();
        order.instalments.forEach(i -> list.add(i.deepCopy()));
        return list;
    }

    private JsonElement orderInfo(Request r, Order order) {
        JsonObject o = new JsonObject();
        o.add("commodityId", order.commodity.get("id"));
        o.addProperty("status", order.status);
        o.addProperty("type", order.type);
        o.add("money", order.commodity.get("price"));
        o.addProperty("payOrderNo", order.payOrderNo);
        o.addProperty("payUrl", payUrl(r, order));
        o.addProperty("createTime", order.createTime);
        o.addProperty("updateTime", order.updateTime);
        o.addProperty("endTime", order.endTime);
        o.add("payInstallments", instalments(order));
        return o;
    }

    private static String payUrl(Request r, Order order) {
        return order.status == 0 ? r.base + "files/page/pay.html?orderNo=" + order.orderNo : "";
    }

    private JsonElement productInfo(Request r) throws ApiError {
        JsonObject commodity = commodity(r.requiredInt("commodityId"));
        JsonObject o = new JsonObject();
        o.addProperty("img", BackendStore.url(r, commodity.get("coverImg").getAsString()));
        o.add("proName", commodity.get("projectName"));
        o.add("commodityName", commodity.get("name"));
        o.add("commodityDesc", commodity.get("desc"));
        o.add("price", commodity.get("price"));
        o.add("mustKnow", school.get("mustKnow"));
        return o;
    }

    /** A new unpaid order of the commodity, and the page that pays it. */
    private JsonElement generateOrder(Request r) throws ApiError {
        User user = store.user(r);
        Order order = newOrder(user.uid, commodity(r.requiredInt("commodityId")), System.currentTimeMillis());
        return payAnswer(r, order);
    }

    private JsonElement payAnswer(Request r, Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("payUrl", payUrl(r, order));
        o.add("order", orderJson(order));
        return o;
    }

    private Order unpaidOrder(Request r, String orderNo) throws ApiError {
        Order order = myOrder(r, o -> o.orderNo.equals(orderNo));
        if (order.status != 0) {
            throw new ApiError(BackendStore.BAD_REQUEST, "订单已支付或已关闭");
        }
        return order;
    }

    /** Chooses the way to pay: "1" Alipay, "2" WeChat. */
    private JsonElement submitOrder(Request r) throws ApiError {
        Order order = unpaidOrder(r, r.required("orderNo"));
        String payWay = r.required("payWay");
        if (!payWay.equals("1") && !payWay.equals("2")) {
            throw new ApiError(BackendStore.BAD_REQUEST, "不支持该支付方式");
        }
        order.type = payWay;
        return null;
    }

    /**
     * Asks payment for the unpaid instalments among those named (body: orderNumber, phaseList of
     * their ids); refused when none of them is unpaid.
     */
    private JsonElement payInstalments(Request r) throws ApiError {
        Order order = unpaidOrder(r, r.required("orderNumber"));
        List<Integer> ids = new ArrayList<>();
        if (r.body != null && r.body.has("phaseList") && r.body.get("phaseList").isJsonArray()) {
            r.body.getAsJsonArray("phaseList").forEach(id -> ids.add(id.getAsInt()));
        }
        ids.removeIf(id -> order.instalments.stream().noneMatch(i -> i.get("id").getAsInt() == id && i.get("status").getAsInt() == 0));
        if (ids.isEmpty()) {
            throw new ApiError(BackendStore.BAD_REQUEST, "请选择未支付的分期");
        }
        order.paying = ids;
        return payAnswer(r, order);
    }

    private JsonElement cancelOrder(Request r) throws ApiError {
        Order order = unpaidOrder(r, r.required("orderNo"));
        String reason = r.required("reason");
        if (bought(order)) {
            throw new ApiError(BackendStore.BAD_REQUEST, "已付款的分期订单不能取消");
        }
        boolean known = false;
        for (JsonElement element : school.getAsJsonArray("cancelReasons")) {
            known |= element.getAsString().equals(reason);
        }
        if (!known) {
            throw new ApiError(BackendStore.BAD_REQUEST, "请选择取消原因");
        }
        order.status = 2;
        order.cancelReason = reason;
        order.updateTime = System.currentTimeMillis();
        return null;
    }

    /** The unpaid instalment due first among the user's unpaid orders; no data when there is none. */
    private JsonElement nextInstalment(Request r) throws ApiError {
        JsonObject next = null;
        for (Order order : myOrders(store.user(r))) {
            for (JsonObject instalment : order.instalments) {
                if (order.status == 0 && instalment.get("status").getAsInt() == 0 && (next == null
                        || instalment.get("dueDate").getAsString().compareTo(next.get("dueDate").getAsString()) < 0)) {
                    next = instalment.deepCopy();
                    next.addProperty("orderNo", order.orderNo);
                }
            }
        }
        return next;
    }

    // ---- contracts ----

    /** The contracts the user's bought courses need, each with its title and signed picture or "". */
    private JsonElement contracts(Request r) throws ApiError {
        User user = store.user(r);
        JsonArray list = new JsonArray();
        for (JsonObject contract : myContracts(user)) {
            int domain = contract.get("domain").getAsInt();
            String picture = signed.getOrDefault(user.uid, new HashMap<>()).get(domain);
            JsonObject o = new JsonObject();
            o.addProperty("domain", domain);
            o.addProperty("photoAdress", picture == null ? "" : BackendStore.url(r, picture));
            o.add("contractName", contract.get("title"));
            list.add(o);
        }
        return list;
    }

    private List<JsonObject> myContracts(User user) {
        List<JsonObject> contracts = new ArrayList<>();
        for (JsonElement element : school.getAsJsonArray("contracts")) {
            JsonObject contract = element.getAsJsonObject();
            for (Order order : myOrders(user)) {
                if (bought(order) && contract.getAsJsonArray("commodityIds").contains(order.commodity.get("id"))
                        && !contracts.contains(contract)) {
                    contracts.add(contract);
                }
            }
        }
        return contracts;
    }

    /** The contract of a domain (sg) that the user is to sign: its title and pages. */
    private JsonElement contract(Request r) throws ApiError {
        JsonObject contract = signable(r, String.valueOf(r.requiredInt("sg")));
        JsonObject o = new JsonObject();
        o.add("domain", contract.get("domain"));
        o.add("title", contract.get("title"));
        JsonArray pages = new JsonArray();
        contract.getAsJsonArray("pages").forEach(page -> pages.add(BackendStore.url(r, page.getAsString())));
        o.add("pages", pages);
        return o;
    }

    /** The contract of the domain sg among the user's contracts. */
    private JsonObject signable(Request r, String sg) throws ApiError {
        int domain = BackendStore.parse(sg);
        for (JsonObject contract : myContracts(store.user(r))) {
            if (contract.get("domain").getAsInt() == domain) {
                return contract;
            }
        }
        throw new ApiError(BackendStore.BAD_REQUEST, "没有需要签订的合同");
    }

    /**
     * Checks the signer (name, idCard) and, for a minor, the guardian (workExperience is the
     * guardian's name, idNumber their ID); the ID numbers come AES-encrypted as the app's AESUtil
     * sends them. A valid identity is kept for the user.
     */
    private JsonElement verifyCard(Request r) throws ApiError {
        User user = store.user(r);
        JsonObject identity = new JsonObject();
        identity.addProperty("name", r.required("name"));
        identity.addProperty("idCard", idNumber(r.required("idCard")));
        if (r.param("idNumber") != null && !r.param("idNumber").isEmpty()) {
            identity.addProperty("guardianName", r.required("workExperience"));
            identity.addProperty("guardianIdCard", idNumber(r.param("idNumber")));
        }
        identities.put(user.uid, identity);
        return null;
    }

    /** Decrypts an ID number and checks it: 17 digits and the ISO 7064 MOD 11-2 check character. */
    private static String idNumber(String encrypted) throws ApiError {
        String id;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Constants.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            id = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8).trim().toUpperCase();
        } catch (Exception e) {
            throw new ApiError(BackendStore.BAD_REQUEST, "身份证号无法识别");
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17 && id.matches("\\d{17}[\\dX]"); i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if (!id.matches("\\d{17}[\\dX]") || "10X98765432".charAt(sum % 11) != id.charAt(17)) {
            throw new ApiError(BackendStore.BAD_REQUEST, "身份证号不正确");
        }
        return id;
    }

    /** The signed contract's picture (multipart: sg, file), after the identity check. */
    private JsonElement uploadContract(Request r) throws ApiError {
        User user = store.user(r);
        BackendServer.Part sg = r.parts == null ? null : r.parts.get("sg");
        BackendServer.Part file = r.parts == null ? null : r.parts.get("file");
        if (sg == null || file == null || file.data.length == 0) {
            throw new ApiError(BackendStore.BAD_REQUEST, "请上传签好的合同");
        }
        int domain = signable(r, new String(sg.data, StandardCharsets.UTF_8).trim()).get("domain").getAsInt();
        if (!identities.containsKey(user.uid)) {
            throw new ApiError(BackendStore.BAD_REQUEST, "请先填写并校验身份信息");
        }
        String path = "contract/" + user.uid + "_" + domain + "_" + (store.uploads.size() + 1) + ".png";
        store.uploads.put(path, file.data);
        signed.computeIfAbsent(user.uid, uid -> new HashMap<>()).put(domain, "files/" + path);
        return null;
    }

    // ---- helpers ----

    /** Page (from 1) of size items. */
    private static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray list = new JsonArray();
        BackendStore.page(items, page, size).forEach(list::add);
        return list;
    }
}
