// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's water purifiers: devices, status, filter cores and service requests; its seed is
 * stubs/server/seed-water.json (member "water").
 *
 * A device is known by its code. A 5-digit code is an old device (type 0): the app reaches it by
 * its code, and its binding id is that number. Any other code is a new device (type 1), reached by
 * the id of its binding. A code can be bound by one user at a time (newDrinkWater/addUser) and is
 * free again once unbound. A device is on (status 1, making water) until it is shut down (status
 * 4); a rinse makes it flush for {@link #FLUSH_MILLIS}. Each device has five filter cores whose
 * life rate (%) a reset sets back to 100; the old-device calls (StubServer.WATER + "GetEqMem",
 * "EqMenLoad") read and reset the same cores. The drinking statistics of the last days are worked
 * out from the device's seed (TDS and litres a day) and the date. Service requests (repair,
 * install, move) are stored open (status 1, which UnHandleFragment lists); the handled ones
 * (status 0, HandledFragment's) come from the seed.
 */
public class WaterArea implements Area {

    /** How long a rinse lasts. */
    static final long FLUSH_MILLIS = 20_000;
    static final int STATUS_RUNNING = 1;
    static final int STATUS_FLUSHING = 2;
    static final int STATUS_OFF = 4;
    private static final String[] CORE_NAMES = {"一级滤芯(熔喷式pp滤芯)", "二级滤芯(活性炭滤芯)",
            "三级滤芯(熔喷式pp滤芯)", "四级滤芯(RO膜)", "五级滤芯(活性炭芯名T33)"};
    private static final String[] CORE_EXPLAINS = {"过滤水中大于5微米的杂质、泥沙、铁锈。",
            "吸附水中的异色异味、余氯和有机物。", "过滤水中大于1微米的杂质。",
            "反渗透膜，只让水分子和部分矿物离子通过。", "后置活性炭，改善口感。"};

    private final StubServer server;
    private final Map<Integer, JsonObject> models = new LinkedHashMap<>();
    /** Devices by code, in seed order. */
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** Bound devices, in binding order. */
    private final List<Binding> bindings = new ArrayList<>();
    private final Map<Integer, JsonObject> drinkers = new LinkedHashMap<>();
    private final List<Repair> repairs = new ArrayList<>();
    private int nextBindingId = 1;
    private int nextRepairNo = 1;

    /** One device that can be bound, with its state. */
    public static class Device {
        public String code;
        public int model;
        public int rawTds;
        public int pureTds;
        public double litres;
        public int useQuantity;
        public int activatedDays;
        /** Life rates (%) of cores 1 to 5. */
        public int[] cores;
        public boolean off;
        public long flushedAt;
        public int rinses;

        public boolean old() {
            return code.length() == 5;
        }

        public int status() {
            if (off) {
                return STATUS_OFF;
            }
            return System.currentTimeMillis() - flushedAt < FLUSH_MILLIS ? STATUS_FLUSHING : STATUS_RUNNING;
        }
    }

    /** One device bound to a user, with the owner's details given when binding. */
    public static class Binding {
        public int id;
        public int userId;
        public String code;
        public String deviceName;
        public String userName;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;
        public long boundAt;
    }

    /** One service request, in the shape of RepairListBean's list members plus what was sent. */
    public static class Repair {
        public int userId;
        public String repairNo;
        /** 0 repair, 1 install, 2 move. */
        public int type;
        /** 1 open, 0 handled. */
        public int status;
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;
        public String appointmentTime;
        public String details;
        public String deviceId;
        public int deviceTypeId;
        public String addressId;
        public String moveAddressId;
        /** The new address of a move. */
        public String moveAddress;
        public List<String> picList;
        public int waterEnvironment;
        public int electricEnvironment;
    }

    public WaterArea(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed().getAsJsonObject("water");
        for (JsonElement e : seed.getAsJsonArray("models")) {
            models.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            Device device = server.gson().fromJson(e, Device.class);
            devices.put(device.code, device);
        }
        for (JsonElement e : seed.getAsJsonArray("bindings")) {
            Binding binding = server.gson().fromJson(e, Binding.class);
            binding.boundAt = System.currentTimeMillis();
            bindings.add(binding);
            if (!devices.get(binding.code).old()) {
                nextBindingId = Math.max(nextBindingId, binding.id + 1);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("drinkers")) {
            drinkers.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("repairs")) {
            repairs.add(server.gson().fromJson(e, Repair.class));
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/drinkWaterModel/all", this::modelsAll);
        routes.get("/life/drinWaterModelList", this::modelInstructions);
        routes.post("/newDrinkWater/addUser", this::addUser);
        routes.post("/newDrinkWater/untying", this::untying);
        routes.get("/newDrinkWater/getAllList", this::allList);
        routes.get("/newDrinkWater/getList", this::list);
        routes.get("/user/getDrinkWaterUser", this::drinkWaterUsers);
        routes.post("/newDrinkWater/getById", this::detail);
        routes.get("/newDrinkWater/getCoreMsg", this::coreMsg);
        routes.post("/newDrinkWater/startup", req -> power(req, false));
        routes.post("/newDrinkWater/shutdown", req -> power(req, true));
        routes.post("/newDrinkWater/rinse", this::rinse);
        routes.post("/newDrinkWater/getCoreInfo", this::coreInfo);
        routes.post("/newDrinkWater/reset", this::reset);
        routes.get("/drinkWaterUser/queryByUserId", this::drinking);
        routes.post("/drinkWaterStatistics/getDrinkWaterStatisticsList", this::statistics);
        routes.post("/repairInfo/add", this::addRepair);
        routes.get("/repairInfo/page", this::repairPage);
        routes.post(StubServer.WATER + "GetEqData", this::eqData);
        routes.post(StubServer.WATER + "GetEqMem", this::eqMem);
        routes.post(StubServer.WATER + "EqMenLoad", this::eqMemLoad);
    }

    // ---- state that the tests use

    /** The device of this code, or null. */
    public synchronized Device device(String code) {
        return devices.get(code);
    }

    /** The user's bound devices, in binding order. */
    public synchronized List<Binding> bindingsOf(int userId) {
        List<Binding> list = new ArrayList<>();
        for (Binding binding : bindings) {
            if (binding.userId == userId) {
                list.add(binding);
            }
        }
        return list;
    }

    /** The user's service requests, in the order they were made. */
    public synchronized List<Repair> repairsOf(int userId) {
        List<Repair> list = new ArrayList<>();
        for (Repair repair : repairs) {
            if (repair.userId == userId) {
                list.add(repair);
            }
        }
        return list;
    }

    // ---- handlers

    private Object modelsAll(Request req) {
        req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject model : models.values()) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", model.get("id").getAsInt());
            o.put("name", model.get("showName").getAsString() + " " + model.get("name").getAsString());
            o.put("pictureUrl", model.get("pictureUrl").getAsString());
            list.add(o);
        }
        return Reply.ok("查询成功", list);
    }

    private Object modelInstructions(Request req) {
        req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject model : models.values()) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("showName", model.get("showName").getAsString());
            o.put("name", model.get("name").getAsString());
            o.put("installUrl", model.get("installUrl").getAsString());
            o.put("instructionUrl", model.get("instructionUrl").getAsString());
            list.add(o);
        }
        return Reply.ok("查询成功", list);
    }

    private Object addUser(Request req) {
        User user = req.user();
        String code = req.need("deviceCode", "请输入设备编号");
        String deviceName = req.need("deviceName", "请输入设备名称");
        String userName = req.need("userName", "请输入客户姓名");
        String mobile = req.need("mobile", "请输入客户电话");
        String province = req.need("province", "请选择所在地区");
        String city = req.need("city", "请选择所在地区");
        String area = req.need("area", "请选择所在地区");
        String address = req.need("address", "请输入详细地址");
        Device device = devices.get(code);
        if (device == null) {
            throw Reply.fail(1, "设备编号不存在");
        }
        if (bindingOfCode(code) != null) {
            throw Reply.fail(1, "该设备已被绑定");
        }
        Binding binding = new Binding();
        binding.id = device.old() ? Integer.parseInt(code) : nextBindingId++;
        binding.userId = user.id;
        binding.code = code;
        binding.deviceName = deviceName;
        binding.userName = userName;
        binding.mobile = mobile;
        binding.province = province;
        binding.city = city;
        binding.area = area;
        binding.address = address;
        binding.boundAt = System.currentTimeMillis();
        bindings.add(binding);
        return Reply.ok("绑定成功", binding.id);
    }

    private Object untying(Request req) {
        User user = req.user();
        Binding binding = find(user, req.need("id", "请选择设备"), req.param("type"));
        bindings.remove(binding);
        return Reply.ok("解绑成功");
    }

    private Object allList(Request req) {
        User user = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Binding binding : bindingsOf(user.id)) {
            Device device = devices.get(binding.code);
            JsonObject model = models.get(device.model);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", binding.id);
            o.put("type", device.old() ? 0 : 1);
            o.put("typeShowName", model.get("showName").getAsString());
            o.put("deviceName", binding.deviceName);
            o.put("deviceStatusDesc", statusDesc(device));
            o.put("status", device.status() == STATUS_OFF ? 0 : 1);
            o.put("rawTds", device.rawTds);
            o.put("pureTds", device.pureTds);
            o.put("pictureUrl", model.get("pictureUrl").getAsString());
            o.put("videoUrl", model.get("videoUrl").getAsString());
            o.put("videoPicUrl", model.get("videoPicUrl").getAsString());
            o.put("instructionUrl", model.get("instructionUrl").getAsString());
            list.add(o);
        }
        return Reply.ok("查询成功", list);
    }

    private Object list(Request req) {
        User user = req.user();
        List<Map<String, Object>> newList = new ArrayList<>();
        List<Map<String, Object>> oldList = new ArrayList<>();
        for (Binding binding : bindingsOf(user.id)) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", binding.id);
            o.put("deviceName", binding.deviceName);
            (devices.get(binding.code).old() ? oldList : newList).add(o);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("newDeviceList", newList);
        object.put("oldDeviceList", oldList);
        return Reply.ok("查询成功", object);
    }

    private Object drinkWaterUsers(Request req) {
        User user = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Binding binding : bindingsOf(user.id)) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", String.valueOf(binding.id));
            o.put("type", devices.get(binding.code).old() ? 0 : 1);
            list.add(o);
        }
        return Reply.ok("查询成功", list);
    }

    private Object detail(Request req) {
        User user = req.user();
        Binding binding = find(user, req.need("id", "请选择设备"), req.param("type"));
        Device device = devices.get(binding.code);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", binding.id);
        o.put("deviceName", binding.deviceName);
        o.put("type", device.old() ? 0 : 1);
        o.put("status", 1);
        o.put("deviceStatus", device.status());
        o.put("deviceStatusDesc", statusDesc(device));
        o.put("isFlush", device.status() == STATUS_OFF ? 0 : 1);
        o.put("useQuantity", device.useQuantity);
        o.put("rawTds", device.rawTds);
        o.put("pureTds", device.pureTds);
        o.put("useDays", device.activatedDays + daysSince(binding.boundAt));
        o.put("coreMsg", coreMsg(binding));
        o.put("userName", binding.userName);
        o.put("mobile", binding.mobile);
        o.put("address", binding.province + binding.city + binding.area + binding.address);
        return Reply.ok("查询成功", o);
    }

    private Object coreMsg(Request req) {
        User user = req.user();
        StringBuilder msg = new StringBuilder();
        for (Binding binding : bindingsOf(user.id)) {
            String one = coreMsg(binding);
            if (one != null) {
                msg.append(msg.length() > 0 ? "；" : "").append(one);
            }
        }
        return Reply.ok("查询成功", msg.length() > 0 ? msg.toString() : null);
    }

    /** Which cores of the device are worn (5% or less left), or null. */
    private String coreMsg(Binding binding) {
        Device device = devices.get(binding.code);
        StringBuilder worn = new StringBuilder();
        for (int i = 0; i < device.cores.length; i++) {
            if (device.cores[i] <= 5) {
                worn.append(worn.length() > 0 ? "、" : "").append(i + 1).append("号");
            }
        }
        return worn.length() == 0 ? null : binding.deviceName + "的" + worn + "滤芯寿命不足，请及时更换";
    }

    private Object power(Request req, boolean off) {
        User user = req.user();
        Device device = devices.get(find(user, req.need("id", "请选择设备"), req.param("type")).code);
        device.off = off;
        if (off) {
            device.flushedAt = 0;
        }
        return Reply.ok(off ? "关机成功" : "开机成功");
    }

    private Object rinse(Request req) {
        User user = req.user();
        Device device = devices.get(find(user, req.need("id", "请选择设备"), req.param("type")).code);
        if (device.off) {
            throw Reply.fail(1, "设备已关机，请先开机");
        }
        device.flushedAt = System.currentTimeMillis();
        device.rinses++;
        return Reply.ok("开始强冲");
    }

    private Object coreInfo(Request req) {
        User user = req.user();
        String id = req.need("id", "请选择设备");
        Device device = devices.get(find(user, id, req.param("type")).code);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < device.cores.length; i++) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", id);
            o.put("coreNum", String.valueOf(i + 1));
            o.put("coreName", CORE_NAMES[i]);
            o.put("explain", CORE_EXPLAINS[i]);
            o.put("lifeRate", String.valueOf(device.cores[i]));
            list.add(o);
        }
        return Reply.ok("查询成功", list);
    }

    private Object reset(Request req) {
        User user = req.user();
        Device device = devices.get(find(user, req.need("id", "请选择设备"), req.param("type")).code);
        resetCore(device, req.need("coreNum", "请选择滤芯"));
        return Reply.ok("复位成功");
    }

    private void resetCore(Device device, String coreNum) {
        int num;
        try {
            num = Integer.parseInt(coreNum);
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1 || num > device.cores.length) {
            throw Reply.fail(1, "滤芯不存在");
        }
        device.cores[num - 1] = 100;
    }

    /** Today's drinking of the user against the target. */
    private Object drinking(Request req) {
        User user = req.user();
        JsonObject drinker = drinkers.get(user.id);
        int target = drinker == null ? 2000 : drinker.get("targetValue").getAsInt();
        int total = drinker == null ? 0 : drinker.get("totalQuantity").getAsInt();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("userId", user.id);
        o.put("targetValue", target);
        o.put("totalQuantity", total);
        o.put("fulfilDays", drinker == null ? 0 : drinker.get("fulfilDays").getAsInt());
        o.put("intakeReamte", String.format(java.util.Locale.ROOT, "%.2f", total * 100.0 / target));
        return Reply.ok("查询成功", o);
    }

    /**
     * One entry a day for the last "days" days, oldest first, ending today. The day's TDS averages
     * and litres follow the device's seed, varying a little from day to day.
     */
    private Object statistics(Request req) {
        User user = req.user();
        String id = req.need("drinkWaterId", "请选择设备");
        // belongTo 1: the id is a device code (an old device); 0: the id of a binding.
        String belongTo = req.param("belongTo");
        Device device = devices.get(find(user, id, "1".equals(belongTo) ? "0" : "1").code);
        int days = req.intParam("days", 30);
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatDate = new SimpleDateFormat("MM月dd日");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = days - 1; i >= 0; i--) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -i);
            int n = day.get(Calendar.DAY_OF_YEAR);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("date", date.format(day.getTime()));
            o.put("formatDate", formatDate.format(day.getTime()));
            o.put("avgRawTds", (double) (device.rawTds + n % 7));
            o.put("avgPureTds", (double) (device.pureTds + n % 3));
            o.put("quantity", device.litres + (n % 5) * 0.5);
            list.add(o);
        }
        return Reply.ok("查询成功", list);
    }

    /**
     * A repair (type 0), install (1) or move (2) request at one of the user's addresses (the cart
     * area keeps them); the contact and address parts are the ones sent, else that address's.
     */
    private Object addRepair(Request req) {
        User user = req.user();
        String type = req.need("type", "请选择服务类型");
        Repair repair = new Repair();
        repair.userId = user.id;
        repair.type = Integer.parseInt(type);
        repair.status = 1;
        repair.appointmentTime = req.need("appointmentTime", "请选择预约时间");
        repair.details = req.need("details", "请填写服务内容");
        repair.addressId = req.param("addressId");
        repair.moveAddressId = req.param("moveAddressId");
        if (repair.addressId == null || "0".equals(repair.addressId)) {
            throw Reply.fail(1, "请选择地址");
        }
        if (repair.type == 2 && (repair.moveAddressId == null || "0".equals(repair.moveAddressId))) {
            throw Reply.fail(1, "请选择新地址");
        }
        CartArea.Address address = server.area(CartArea.class).address(user, Integer.parseInt(repair.addressId));
        if (address == null) {
            throw Reply.fail(1, "地址不存在");
        }
        if (repair.type == 2) {
            CartArea.Address moveTo = server.area(CartArea.class).address(user, Integer.parseInt(repair.moveAddressId));
            if (moveTo == null) {
                throw Reply.fail(1, "新地址不存在");
            }
            repair.moveAddress = moveTo.fullAddress();
        }
        repair.name = orElse(req.param("name"), address.name);
        repair.mobile = orElse(req.param("mobile"), address.mobile);
        repair.province = orElse(req.param("province"), address.province);
        repair.city = orElse(req.param("city"), address.city);
        repair.area = orElse(req.param("area"), address.area);
        repair.address = orElse(req.param("address"), address.address);
        repair.deviceId = req.param("deviceId");
        repair.deviceTypeId = req.intParam("deviceTypeId", 0);
        repair.waterEnvironment = req.intParam("waterEnvironment", 0);
        repair.electricEnvironment = req.intParam("electricEnvironment", 0);
        if (req.json().has("picList") && req.json().get("picList").isJsonArray()) {
            repair.picList = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray("picList")) {
                repair.picList.add(e.getAsString());
            }
        }
        repair.repairNo = "WX" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format(java.util.Locale.ROOT, "%03d", nextRepairNo++);
        repairs.add(repair);
        return Reply.ok("提交成功");
    }

    private Object repairPage(Request req) {
        User user = req.user();
        int status = req.intParam("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Repair> mine = repairsOf(user.id);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Repair repair = mine.get(i);
            if (repair.status != status) {
                continue;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("repairNo", repair.repairNo);
            o.put("name", repair.name);
            o.put("province", repair.province);
            o.put("city", repair.city);
            o.put("area", repair.area);
            o.put("address", repair.address);
            o.put("appointmentTime", repair.appointmentTime);
            o.put("type", repair.type);
            list.add(o);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("list", list);
        return Reply.ok("查询成功", object);
    }

    // ---- the old devices' calls (StubServer.WATER): replies {"Success", "ListCount", "DataList", "ErrStr"}

    private Object eqData(Request req) {
        User user = req.user();
        Binding binding = oldBinding(user, req.param("EqCode"));
        if (binding == null) {
            return eqReply(false, 0, null, "设备不存在");
        }
        Device device = devices.get(binding.code);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("EqCode", binding.code);
        o.put("EqName", binding.deviceName);
        o.put("EqUserName", binding.userName);
        o.put("EqUserPhone", binding.mobile);
        o.put("EqAddress", binding.province + binding.city + binding.area + binding.address);
        o.put("EqLoadState", "1");
        o.put("EqIsOpen", device.off ? "0" : "1");
        o.put("EqState", statusDesc(device));
        o.put("EqDay", String.valueOf(device.activatedDays + daysSince(binding.boundAt)));
        o.put("YSTDS", String.valueOf(device.rawTds));
        o.put("CSTDS", String.valueOf(device.pureTds));
        o.put("UserId", String.valueOf(user.id));
        return eqReply(true, 1, o, "");
    }

    private Object eqMem(Request req) {
        User user = req.user();
        Binding binding = oldBinding(user, req.param("EqCode"));
        if (binding == null) {
            return eqReply(false, 0, null, "设备不存在");
        }
        Device device = devices.get(binding.code);
        String[] names = {"One", "Two", "Three", "Four", "Five"};
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            o.put(names[i] + "UseTime", String.valueOf(device.cores[i]));
        }
        o.put("Eqid", binding.code);
        return eqReply(true, 1, o, "");
    }

    private Object eqMemLoad(Request req) {
        User user = req.user();
        Binding binding = oldBinding(user, req.param("EqCode"));
        if (binding == null) {
            return eqReply(false, 0, null, "设备不存在");
        }
        String memType = req.param("MemType");
        if (memType == null) {
            return eqReply(false, 0, null, "请选择滤芯");
        }
        resetCore(devices.get(binding.code), memType);
        return eqReply(true, 1, null, "");
    }

    private static Map<String, Object> eqReply(boolean success, int count, Object data, String err) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Success", success);
        body.put("ListCount", count);
        body.put("DataList", data);
        body.put("ErrStr", err);
        return body;
    }

    // ---- helpers

    private Binding bindingOfCode(String code) {
        for (Binding binding : bindings) {
            if (binding.code.equals(code)) {
                return binding;
            }
        }
        return null;
    }

    /** The user's old device of this code, or null. */
    private Binding oldBinding(User user, String code) {
        Binding binding = code == null ? null : bindingOfCode(code);
        return binding != null && binding.userId == user.id && devices.get(code).old() ? binding : null;
    }

    /**
     * The user's bound device that the id names: a device code when type is "0" (an old device),
     * the binding id otherwise. Refuses the request when the user has no such device.
     */
    private Binding find(User user, String id, String type) {
        for (Binding binding : bindingsOf(user.id)) {
            boolean old = devices.get(binding.code).old();
            if ("0".equals(type) ? old && binding.code.equals(id) : String.valueOf(binding.id).equals(id)) {
                return binding;
            }
        }
        throw Reply.fail(1, "设备不存在");
    }

    private static String orElse(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static String statusDesc(Device device) {
        switch (device.status()) {
            case STATUS_OFF:
                return "已关机";
            case STATUS_FLUSHING:
                return "冲洗中";
            default:
                return "制水中";
        }
    }

    private static int daysSince(long millis) {
        return (int) ((System.currentTimeMillis() - millis) / (24L * 60 * 60 * 1000));
    }
}
