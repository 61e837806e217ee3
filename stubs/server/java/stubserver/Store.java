// Stand-in written for this project: a small working replacement of the app's backend server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** The server's state in memory, seeded from data.json, and the rules of every JSON call. */
public class Store {
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static class NoUser extends RuntimeException {
    }

    public static class Product {
        public String borrowEid, borrowTitle, borrowType, borrowStatus, rate, borrowTimeLimit, repayType, publishTime,
                isVouch, borrower, borrowUse;
        public BigDecimal borrowSum, balanceMoney, minAmount, maxAmount;
    }

    public static class Tender {
        public int id;
        public User user;
        public String investor, time;
        public Product product;
        public BigDecimal amount, interest;
    }

    public static class User {
        public int id;
        public String phone, password, typeId, inviteCode, regTime, email = "", emailStatus = "0", rulesStatus = "2";
        public User inviter;
        public boolean escrow;
        public BigDecimal balance = BigDecimal.ZERO, demand = BigDecimal.ZERO, demandExperience = BigDecimal.ZERO;
        public final Map<String, String> plan = new HashMap<>();
        public final List<Map<String, Object>> reds = new ArrayList<>(), coupons = new ArrayList<>(),
                experiences = new ArrayList<>(), borrowings = new ArrayList<>(), cards = new ArrayList<>(),
                logs = new ArrayList<>(), points = new ArrayList<>(), messages = new ArrayList<>();
    }

    final String base;
    final JsonObject data, demand;
    public final List<Product> products;
    public final List<Tender> tenders = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public BigDecimal demandSurplus;
    /** The version getAppVersion offers; isUpdate is "1" while it is newer than the one the app ships with (version.shipped). */
    public String appVersion;
    final Map<String, User> tokens = new HashMap<>(), sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> images = new HashSet<>();
    final Gson gson = new Gson();
    final Random random = new Random();
    int seq = 1;

    Store(String base) throws IOException {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", base))
                    .getAsJsonObject();
        }
        demand = data.getAsJsonObject("demand");
        demandSurplus = new BigDecimal(s(demand, "surplusSum"));
        appVersion = s(data.getAsJsonObject("version"), "version");
        products = gson.fromJson(data.get("products"), new TypeToken<List<Product>>() {
        }.getType());
        for (Product x : products) {
            if (x.borrowSum.compareTo(x.balanceMoney) > 0) {
                Tender t = new Tender();
                t.id = seq++;
                t.investor = s(data, "seedInvestor");
                t.product = x;
                t.amount = x.borrowSum.subtract(x.balanceMoney);
                t.interest = interest(x, t.amount, BigDecimal.ZERO);
                t.time = x.publishTime;
                tenders.add(t);
            }
        }
        images.add(s(data, "productPic"));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("banners").entrySet()) {
            for (JsonElement b : e.getValue().getAsJsonArray()) images.add(s(b.getAsJsonObject(), "attach_path"));
        }
    }

    // ---- read access for tests ----

    public synchronized User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized Product product(String borrowEid) {
        for (Product x : products) if (x.borrowEid.equals(borrowEid)) return x;
        return null;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- JSON calls: the whole envelope {code, message, result}; null for a path the app does not call ----

    synchronized Map<String, Object> api(String path, String token, String sid, Map<String, String> p) {
        User u = who(token, sid);
        try {
            Map<String, Object> r = call(path, u, token, sid, p);
            return r == null ? null : r.containsKey("code") ? r : ok("成功", r);
        } catch (Fail f) {
            return m("code", "1", "message", f.getMessage(), "result", m());
        }
    }

    User who(String token, String sid) {
        User u = token == null ? null : tokens.get(token);
        return u != null || sid == null ? u : sessions.get(sid);
    }

    private Map<String, Object> call(String path, User u, String token, String sid, Map<String, String> p) {
        switch (path) {
            case "appUser/sendSmsCode.app": {
                String phone = phone(p.get("userPhone"));
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return ok("验证码已发送", m());
            }
            case "appUser/regist.app":
                return register(p);
            case "appUser/login.app": {
                User x = user(trim(p.get("userAccount")));
                if (x == null || !x.password.equals(p.get("userPassword"))) throw new Fail("用户名或密码错误");
                String t = UUID.randomUUID().toString().replace("-", ""), s = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, x);
                sessions.put(s, x);
                return ok("登录成功", m("token", t, "JSESSIONID", s));
            }
            case "appUser/resetPassword.app": {
                String phone = phone(p.get("userPhone"));
                User x = user(phone);
                if (x == null) throw new Fail("该手机号未注册");
                checkCode(phone, p.get("phoneCode"));
                x.password = password(p);
                smsCodes.remove(phone);
                return ok("密码重置成功", m());
            }
            case "appUser/loginOut.app":
                if (token != null) tokens.remove(token);
                if (sid != null) sessions.remove(sid);
                return ok("已退出登录", m());
            case "appUser/registTpos.app": {
                me(u);
                if (u.escrow) throw new Fail("您已开通资金托管账户");
                u.escrow = true;
                message(u, "托管账户开通成功", "您的资金托管账户已开通，可以充值和投资了。");
                return ok("成功", m("result", form("LoanPlatformAccount", u.phone,
                        "RegisterType", "2", "AccountType", "1".equals(u.typeId) ? "1" : "")));
            }
            case "appUser/getAppVersion.app": {
                JsonObject v = data.getAsJsonObject("version");
                return m("isUpdate", appVersion.compareTo(s(v, "shipped")) > 0 ? "1" : "0", "version", appVersion, "memo", s(v, "memo"), "url", base + "download/" + s(v, "file"));
            }
            case "appUser/integralRule.app":
                return m("userCreditVal", credit(me(u)), "creditNameAndCreditScore", data.get("pointsRules"));
            case "appContent/index.app":
                return m("sysDuedemandMaxmoney", demandSurplus.setScale(0, RoundingMode.DOWN).toPlainString(),
                        "contentListPic", data.getAsJsonObject("banners").get("home"), "id", s(demand, "eid"),
                        "demandTitle", s(demand, "demandTitle"), "annualInterestRate", s(demand, "annualInterestRate"));
            case "appContent/servicePhone.app":
                return m("sysWebsitetel", s(data, "servicePhone"));
            case "appContent/aboutUs.app":
                return copy(data.getAsJsonObject("aboutUs"));
            case "appContent/sendEmail.app": {
                me(u);
                String email = trim(p.get("email"));
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
                u.email = email;
                u.emailStatus = "-1";
                return ok("验证邮件已发送至" + email, m());
            }
            case "appContent/invitationFriends.app": {
                JsonObject i = data.getAsJsonObject("invite");
                return m("contentTitle", s(i, "contentTitle"), "contentTxt", s(i, "contentTxt"),
                        "registerAddress", inviteAddress(me(u)), "invitationCode", u.inviteCode,
                        "twoDimension", base + "qr/invite-" + u.inviteCode + ".png");
            }
            case "appContent/invitationRecord.app": {
                me(u);
                List<Map<String, Object>> list = new ArrayList<>();
                for (User x : users) {
                    if (x.inviter == u)
                        list.add(0, m("userAccount", mask(x.phone), "userAddtime", x.regTime, "inviteMoney", "0.00"));
                }
                Map<String, Object> r = page(list, p);
                r.put("recordAmount", String.valueOf(list.size()));
                return r;
            }
            case "appIndex/borrowPage.app": {
                String type = String.valueOf(p.get("borrowType"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Product x : products) if (x.borrowType.equals(type)) list.add(financial(x));
                Map<String, Object> r = page(list, p);
                JsonObject banners = data.getAsJsonObject("banners");
                if ("DI_CAR".equals(type)) r.put("contentListPicWZ", banners.get("WZ"));
                else r.put("contentListPicDQ", banners.get("DQ"));
                return r;
            }
            case "appBorrow/getDueOnDemandDetails.app": {
                boolean in = u != null;
                BigDecimal held = in ? u.demand : BigDecimal.ZERO;
                return m("experienceMoney", in ? u.demandExperience : BigDecimal.ZERO, "userId", in ? "" + u.id : "",
                        "dueOnDemandLogId", held.signum() > 0 ? "DL" + u.id : "",
                        "dueOnDemand", m("eid", s(demand, "eid"), "demandId", s(demand, "demandId"),
                                "demandTitle", s(demand, "demandTitle"), "annualInterestRate", s(demand, "annualInterestRate"),
                                "surplusSum", fmt(demandSurplus), "minAmount", s(demand, "minAmount"),
                                "maxAmount", s(demand, "maxAmount"), "availableMoney", in ? fmt(u.balance) : "0.00",
                                "currentMoney", held, "currentInterest", BigDecimal.ZERO, "canRedeemMoney", held,
                                "accumulatedIncome", "0.00"));
            }
            case "appBorrow/sevenDaysRate.app": {
                List<Map<String, Object>> list = new ArrayList<>();
                JsonArray rates = demand.getAsJsonArray("sevenDays");
                double sum = 0;
                for (int i = 0; i < rates.size(); i++) {
                    sum += rates.get(i).getAsDouble();
                    list.add(m("rate", rates.get(i).getAsDouble(), "addTime", date(i - rates.size() + 1)));
                }
                return m("result", list, "avgRate", String.format("%.2f", sum / rates.size()));
            }
            case "appBorrow/dueOnDemandBuy.app":
                return rollIn(me(u), p);
            case "appBorrow/dueOnDemandLogRedeem.app": {
                me(u);
                if (!s(demand, "eid").equals(p.get("eid"))) throw new Fail("活期产品不存在");
                BigDecimal a = amount(p.get("redeemMoney"));
                if (a.compareTo(u.demand) > 0) throw new Fail("转出金额超过可赎回金额" + fmt(u.demand) + "元");
                u.demand = u.demand.subtract(a);
                u.balance = u.balance.add(a);
                demandSurplus = demandSurplus.add(a);
                log(u, "DEMAND_OUT", a, "转出" + s(demand, "demandTitle"));
                message(u, "转出成功", "您已从" + s(demand, "demandTitle") + "转出" + fmt(a) + "元到账户余额。");
                return ok("转出成功", m());
            }
            case "appBorrow/saveTender.app":
                return tender(me(u), p);
            case "appBorrow/userBorrowPage.app": {
                me(u);
                String type = String.valueOf(p.get("type"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Tender t : tenders) {
                    String st = t.product.borrowStatus;
                    String tab = "11".equals(st) ? "tenderRec" : "12".equals(st) ? "tenderSuc" : "tenderIn";
                    if (t.user == u && tab.equals(type)) list.add(myInvestment(t));
                }
                Map<String, Object> r = page(list, p);
                r.put("userId", "" + u.id);
                return r;
            }
            case "appBorrow/userTransferPage.app": {
                me(u);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Tender t : tenders) {
                    if (t.user == u && "transferable".equals(p.get("type")) && "11".equals(t.product.borrowStatus))
                        list.add(m("borrowTitle", t.product.borrowTitle, "tenderMoney", fmt(t.amount),
                                "stayingMoney", fmt(t.amount.add(t.interest)), "tenderTime", t.time, "tenderEid", "" + t.id,
                                "balanceDay", "" + days(t.product), "totalPeriod", "" + Math.max(1, days(t.product) / 30)));
                }
                return page(list, p);
            }
            case "appBorrow/investMatchDetail.app":
            case "appBorrow/investMatchHuoQiDetail.app": {
                me(u);
                List<Map<String, Object>> list = new ArrayList<>();
                if (path.contains("HuoQi")) {
                    if (u.demand.signum() > 0)
                        list.add(m("agreementNum", "HQ" + u.id, "borrRealName", s(demand, "borrower"),
                                "investAmount", fmt(u.demand), "proportion", "100", "refundStatus", "1"));
                } else {
                    for (Tender t : tenders) {
                        if (t.user == u && String.valueOf(t.id).equals(p.get("id")))
                            list.add(m("agreementNum", "HT" + t.id, "borrRealName", t.product.borrower,
                                    "investAmount", fmt(t.amount), "proportion", "100",
                                    "refundStatus", "12".equals(t.product.borrowStatus) ? "3" : "1"));
                    }
                }
                return m("page", m("currentPage", 1, "totalPage", list.isEmpty() ? 0 : 1), "list", list);
            }
            case "appBorrow/getBorrowData.app": {
                String status = "userBorrowPaid".equals(p.get("pageType")) ? "2" : "1";
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> b : me(u).borrowings) if (status.equals(b.get("repaymentStatus"))) list.add(b);
                return page(list, p);
            }
            case "appBorrow/myappBorrow.app":
                return repay(me(u), p);
            case "userCenter/borrowDetail.app": {
                Product x = productOrFail(p.get("borrowEid"));
                Map<String, Object> r = financial(x);
                r.put("repayType", x.repayType);
                r.put("minAmount", x.minAmount.toPlainString());
                r.put("maxAmount", x.maxAmount.toPlainString());
                r.put("availableMoney", u == null ? "0.00" : fmt(u.balance));
                r.put("redUser", "" + (u == null ? 0 : with(u.reds, "status", "6").size()));
                r.put("rateCouponUser", "" + (u == null ? 0 : with(u.coupons, "status", "1").size()));
                r.put("allowTenderTime", x.publishTime);
                r.put("nowTime", now());
                return r;
            }
            case "userCenter/getBorrowDetail.app": {
                Product x = productOrFail(p.get("borrowEid"));
                return m("borrowInfo", m("borrowTitle", x.borrowTitle, "borrowUse", x.borrowUse, "borrowContent", intro(x)));
            }
            case "userCenter/moreTenderList.app": {
                Product x = productOrFail(p.get("borrowEid"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Tender t : tenders) {
                    if (t.product == x) list.add(m("tenderUser", t.investor, "tenderTime", t.time, "tenderMoney", fmt(t.amount)));
                }
                return page(list, p);
            }
            case "userCenter/redList.app": {
                List<Map<String, Object>> list = with(me(u).reds, "status", "6");
                return m("redUser", list.size(), "redList", list);
            }
            case "userCenter/rateCouponList.app": {
                List<Map<String, Object>> list = with(me(u).coupons, "status", "1");
                Map<String, Object> r = page(list, p);
                r.put("rateCouponUser", list.size());
                r.put("rateCouponUserList", r.get("page"));
                return r;
            }
            case "userCenter/preferential.app":
                return page(me(u).coupons, p);
            case "userCenter/experienceMoney.app": {
                String status = p.get("status");
                return page(empty(status) ? me(u).experiences : with(me(u).experiences, "status", status), p);
            }
            case "userCenter/preferentialRed.app":
                return page(with(me(u).reds, "queryType", String.valueOf(p.get("queryType"))), p);
            case "userCenter/openEnveloppeRouge.app": {
                Map<String, Object> red = find(me(u).reds, "redId", p.get("redenvelopeId"));
                if (red != null && "3".equals(red.get("status"))) {
                    red.put("status", "6");
                    return ok("红包已打开，投资时可用", m());
                }
                if (red == null || !"-2".equals(red.get("status"))) throw new Fail("该红包不能打开");
                red.put("status", "1");
                BigDecimal money = new BigDecimal((String) red.get("redMoney"));
                u.balance = u.balance.add(money);
                log(u, "RED", money, red.get("activityName") + "入账");
                message(u, "现金红包到账", "现金红包" + fmt(money) + "元已存入您的账户余额。");
                return ok("红包已打开，" + fmt(money) + "元已存入余额", m());
            }
            case "userCenter/preferentialScore.app": {
                Map<String, Object> r = page(me(u).points, p);
                r.put("userCreditVal", credit(u));
                return r;
            }
            case "userCenter/accountIndex.app":
                return account(me(u));
            case "userCenter/setCenter.app":
                return m("centerMessage", m("userAccount", me(u).phone, "userPhone", u.phone, "email", u.email,
                        "emailStatus", u.emailStatus));
            case "userCenter/saveResetPassword.app":
                if (!me(u).password.equals(p.get("oldPassword"))) throw new Fail("原密码错误");
                u.password = password(p);
                return ok("密码修改成功", m());
            case "userCenter/userMessageList.app":
                return page(me(u).messages, p);
            case "userCenter/getMessage.app": {
                Map<String, Object> msg = find(me(u).messages, "messageId", p.get("messageId"));
                if (msg == null) throw new Fail("消息不存在");
                msg.put("messageStatus", "1");
                return m();
            }
            case "userCenter/toRecharge.app":
                return ok(me(u).escrow ? "成功" : "您还未开通资金托管账户，请先开通", m("status", u.escrow ? "1" : "0"));
            case "userCenter/Recharge.app": {
                escrow(me(u));
                BigDecimal a = amount(p.get("amount"));
                if (a.compareTo(new BigDecimal(s(data, "rechargeMin"))) < 0) throw new Fail("充值金额不能低于" + s(data, "rechargeMin") + "元");
                u.balance = u.balance.add(a);
                log(u, "RECHARGE", a, "账户充值");
                message(u, "充值成功", "您已成功充值" + fmt(a) + "元。");
                return ok("充值成功", m("result", form("Amount", fmt(a), "RechargeMoneymoremore", "m" + u.id, "FeeType", "1",
                        "CardNo", "", "OrderNo", "R" + seq++, "RechargeType", "2")));
            }
            case "userCenter/toWithdrawls.app": {
                JsonObject w = data.getAsJsonObject("withdraw");
                return m("avaTotal", me(u).balance, "maxMoney", new BigDecimal(s(w, "maxMoney")),
                        "minMoney", new BigDecimal(s(w, "minMoney")), "allBankMessage", u.cards);
            }
            case "userCenter/Withdrawls.app":
                return withdraw(escrow(me(u)), p);
            case "userCenter/bankList.app": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : me(u).cards) {
                    String no = (String) c.get("bankAccount");
                    list.add(m("bankName", c.get("bankName"), "cardTailNum", no.substring(no.length() - 4)));
                }
                return m("bankList", list);
            }
            case "userCenter/addBankCard.app": {
                JsonArray banks = data.getAsJsonArray("banks");
                JsonObject bank = banks.get(escrow(me(u)).cards.size() % banks.size()).getAsJsonObject();
                String no = "6222" + String.format("%012d", u.id * 1000L + u.cards.size() + 1);
                u.cards.add(m("bankName", s(bank, "bankName"), "bankAccount", no, "bankCode", s(bank, "bankCode"),
                        "provinceCode", "", "cityCode", ""));
                message(u, "银行卡绑定成功", "您已绑定" + s(bank, "bankName") + "尾号" + no.substring(12) + "的银行卡。");
                return ok("银行卡绑定成功", m("params", form("CardNo", no, "MoneymoremoreId", "m" + u.id, "Action", "2",
                        "WithholdBeginDate", date(0), "WithholdEndDate", date(365), "SingleWithholdLimit", "50000",
                        "TotalWithholdLimit", "500000")));
            }
            case "userCenter/capitalRecord.app": {
                String code = p.get("tradeCode"), from = p.get("beginTime"), to = p.get("endTime");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> l : me(u).logs) {
                    String day = ((String) l.get("transTime")).substring(0, 10);
                    if ((empty(code) || code.equals(l.get("tradeCode")))
                            && (from == null || !from.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(from) >= 0)
                            && (to == null || !to.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(to) <= 0)) list.add(l);
                }
                Map<String, Object> pg = page(list, p);
                return m("page", m("currentPage", pg.get("currentPage"), "totalPage", pg.get("totalPage")),
                        "resultList", pg.get("page"), "LOG_ALL_TRADE_CODE", data.get("tradeCodes"));
            }
            case "userCenter/tenderInformation.app": {
                Map<String, Object> r = m("rulesStatus", me(u).rulesStatus);
                r.putAll(u.plan);
                return r;
            }
            case "userCenter/autoTenderPlan.app": {
                String rs = String.valueOf(p.get("rulesStatus"));
                escrow(me(u));
                if ("1".equals(rs)) {
                    String money = fmt(amount(p.get("tenderMoney")));
                    String repay = p.get("repayType"), period = or(p.get("periodType"), "0");
                    if (repay == null || !repay.matches("[123]")) throw new Fail("请选择还款方式");
                    if (!period.matches("[012]") || !or(p.get("periodBegin"), "0").matches("[012]")) throw new Fail("请选择标期限");
                    u.plan.put("tenderMoney", money);
                    u.plan.put("repayType", repay);
                    u.plan.put("periodType", period);
                    u.plan.put("periodBegin", or(p.get("periodBegin"), "0"));
                    u.plan.put("borrowType", or(p.get("borrowType"), "0"));
                    u.plan.put("aprStatus", or(p.get("aprStatus"), "0"));
                } else if (!"2".equals(rs)) {
                    throw new Fail("参数错误");
                }
                u.rulesStatus = rs;
                return ok("1".equals(rs) ? "自动投标已开启" : "自动投标已关闭", m("params", form("AuthorizeTypeOpen",
                        "1".equals(rs) ? "1" : "", "AuthorizeTypeClose", "2".equals(rs) ? "1" : "", "MoneymoremoreId", "m" + u.id)));
            }
            case "userCenter/authorize.app": {
                escrow(me(u));
                String type = String.valueOf(p.get("authorizeType"));
                if (!type.matches("[23]")) throw new Fail("请选择授权类型");
                u.plan.put("authorizeType", type);
                return ok("授权成功", m("params", form("AuthorizeTypeOpen", type, "AuthorizeTypeClose", "",
                        "MoneymoremoreId", "m" + u.id)));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> register(Map<String, String> p) {
        String phone = phone(p.get("userPhone"));
        if (user(phone) != null) throw new Fail("该手机号已注册");
        checkCode(phone, p.get("phoneCode"));
        String password = password(p), code = trim(p.get("inviteUserId"));
        User inviter = null;
        for (User x : users) if (x.inviteCode.equals(code) || x.phone.equals(code)) inviter = x;
        if (!code.isEmpty() && inviter == null) throw new Fail("邀请码不存在");
        smsCodes.remove(phone);
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.password = password;
        u.typeId = "1".equals(p.get("accountType")) ? "1" : "0";
        u.inviteCode = "A" + (10000 + u.id);
        u.inviter = inviter;
        u.regTime = now();
        users.add(u);
        JsonObject seed = data.getAsJsonObject("newUser");
        for (JsonElement e : seed.getAsJsonArray("redPackets")) {
            Map<String, Object> r = copy(e.getAsJsonObject());
            r.put("redId", "" + seq++);
            r.put("validTime", date(((Number) r.remove("days")).intValue()) + " 23:59:59");
            u.reds.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("rateCoupons")) {
            Map<String, Object> c = copy(e.getAsJsonObject());
            int days = ((Number) c.remove("days")).intValue();
            c.put("couponId", "" + seq);
            c.put("rateCouponUserEid", "" + seq++);
            c.put("beginTime", date(days > 0 ? 0 : days - 30));
            c.put("validTime", date(days));
            u.coupons.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("experience")) {
            Map<String, Object> x = copy(e.getAsJsonObject());
            x.put("id", "" + seq++);
            x.put("status", "1");
            x.put("limitTime", date(((Number) x.remove("days")).intValue()));
            x.put("endTime", "");
            u.experiences.add(x);
        }
        for (JsonElement e : seed.getAsJsonArray("borrowings")) {
            Map<String, Object> b = copy(e.getAsJsonObject());
            int total = ((Number) b.get("totalPeriod")).intValue(), paid = ((Number) b.remove("paidPeriods")).intValue();
            String eid = "B" + seq++;
            b.put("eid", eid);
            b.put("totalPeriod", "" + total);
            b.put("currentPeriod", "" + Math.min(total, paid + 1));
            b.put("erepayId", eid + "-" + (paid + 1));
            b.put("repaymentAmount", b.remove("instalment"));
            b.put("repaymentStatus", paid < total ? "1" : "2");
            b.put("agreementPath", base + "contract/borrow-" + eid + ".pdf");
            u.borrowings.add(b);
        }
        points(u, "REGISTER", 1);
        message(u, "注册成功", "欢迎注册Acme理财，新手红包、加息券和体验金已发放到您的账户。");
        if (inviter != null) {
            points(inviter, "INVITE", 1);
            message(inviter, "邀请成功", "您邀请的好友" + mask(phone) + "已注册。");
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return ok("注册成功", m("JSESSIONID", sid));
    }

    private Map<String, Object> tender(User u, Map<String, String> p) {
        escrow(u);
        Product x = productOrFail(p.get("borrowEid"));
        if (!"6".equals(x.borrowStatus)) throw new Fail("该标当前不可投资");
        BigDecimal a = amount(p.get("tenderAmount"));
        if (a.compareTo(x.minAmount) < 0) throw new Fail("投资金额不能低于" + x.minAmount.toPlainString() + "元");
        if (x.maxAmount.signum() > 0 && a.compareTo(x.maxAmount) > 0)
            throw new Fail("单笔投资金额不能超过" + x.maxAmount.toPlainString() + "元");
        if (a.compareTo(x.balanceMoney) > 0) throw new Fail("投资金额超过剩余可投金额" + fmt(x.balanceMoney) + "元");
        Map<String, Object> red = null, coupon = null;
        if (!empty(p.get("redUserId"))) {
            red = find(u.reds, "redId", p.get("redUserId"));
            if (red == null || !"6".equals(red.get("status"))) throw new Fail("红包不可用");
            if (a.compareTo(new BigDecimal((String) red.get("minMoney"))) < 0) throw new Fail("投资金额未达到红包使用条件");
        }
        if (!empty(p.get("rateCouponUserId"))) {
            coupon = find(u.coupons, "rateCouponUserEid", p.get("rateCouponUserId"));
            if (coupon == null || !"1".equals(coupon.get("status"))) throw new Fail("加息券不可用");
            if (a.compareTo(new BigDecimal((String) coupon.get("useMoney"))) < 0) throw new Fail("投资金额未达到加息券使用条件");
        }
        BigDecimal redMoney = red == null ? BigDecimal.ZERO : new BigDecimal((String) red.get("redMoney"));
        BigDecimal cost = a.subtract(redMoney).max(BigDecimal.ZERO);
        if (cost.compareTo(u.balance) > 0) throw new Fail("账户余额不足，请先充值");
        u.balance = u.balance.subtract(cost);
        x.balanceMoney = x.balanceMoney.subtract(a);
        if (x.balanceMoney.signum() == 0) x.borrowStatus = "11";
        Tender t = new Tender();
        t.id = seq++;
        t.user = u;
        t.investor = mask(u.phone);
        t.product = x;
        t.amount = a;
        t.interest = interest(x, a, coupon == null ? BigDecimal.ZERO : new BigDecimal((String) coupon.get("riseRate")));
        t.time = now();
        tenders.add(0, t);
        if (coupon != null) coupon.put("status", "2");
        log(u, "TENDER", a.negate(), "投资" + x.borrowTitle);
        if (red != null) {
            red.put("status", "1");
            log(u, "RED", redMoney, red.get("activityName") + "抵现");
        }
        points(u, "TENDER", a.divide(new BigDecimal(100), 0, RoundingMode.DOWN).intValue());
        message(u, "投资成功", "您已成功投资" + x.borrowTitle + " " + fmt(a) + "元，预期收益" + fmt(t.interest) + "元。");
        return ok("投资成功", m("params", transfer(u, x.borrowEid, "T" + t.id, a, "1")));
    }

    private Map<String, Object> rollIn(User u, Map<String, String> p) {
        escrow(u);
        if (!s(demand, "eid").equals(p.get("eid"))) throw new Fail("活期产品不存在");
        BigDecimal a = amount(p.get("buyMoney"));
        if (a.compareTo(new BigDecimal(s(demand, "minAmount"))) < 0) throw new Fail("转入金额不能低于" + s(demand, "minAmount") + "元");
        if (a.compareTo(new BigDecimal(s(demand, "maxAmount"))) > 0) throw new Fail("转入金额不能超过" + s(demand, "maxAmount") + "元");
        if (a.compareTo(demandSurplus) > 0) throw new Fail("转入金额超过剩余可投金额" + fmt(demandSurplus) + "元");
        if (a.compareTo(u.balance) > 0) throw new Fail("账户余额不足，请先充值");
        Map<String, Object> exp = null;
        if (!empty(p.get("couponId"))) {
            exp = find(u.experiences, "id", p.get("couponId"));
            if (exp == null || !"1".equals(exp.get("status"))) throw new Fail("体验金不可用");
        }
        u.balance = u.balance.subtract(a);
        u.demand = u.demand.add(a);
        demandSurplus = demandSurplus.subtract(a);
        if (exp != null) {
            exp.put("status", "2");
            exp.put("endTime", date(((Number) exp.get("interestDays")).intValue()));
            u.demandExperience = u.demandExperience.add(new BigDecimal((String) exp.get("experienceMoney")));
        }
        log(u, "DEMAND_IN", a.negate(), "转入" + s(demand, "demandTitle"));
        message(u, "转入成功", "您已转入" + s(demand, "demandTitle") + " " + fmt(a) + "元。");
        return ok("转入成功", m("params", transfer(u, s(demand, "eid"), "D" + seq++, a, "1")));
    }

    private Map<String, Object> withdraw(User u, Map<String, String> p) {
        JsonObject w = data.getAsJsonObject("withdraw");
        BigDecimal a = amount(p.get("cashTotal"));
        if (a.compareTo(new BigDecimal(s(w, "minMoney"))) < 0) throw new Fail("提现金额不能低于" + s(w, "minMoney") + "元");
        if (a.compareTo(new BigDecimal(s(w, "maxMoney"))) > 0) throw new Fail("提现金额不能超过" + s(w, "maxMoney") + "元");
        if (a.compareTo(u.balance) > 0) throw new Fail("提现金额超过可用余额" + fmt(u.balance) + "元");
        String account = trim(p.get("bankAccount")), bank = trim(p.get("bankCode"));
        Map<String, Object> card = find(u.cards, "bankAccount", account);
        if (card == null && !"1".equals(u.typeId)) throw new Fail("请先绑定银行卡");
        if (account.length() < 4) throw new Fail("请输入正确的银行卡号");
        if (bank.isEmpty()) throw new Fail("请选择开户银行");
        String province = or(p.get("provinceCode"), ""), city = or(p.get("cityCode"), "");
        if (card != null && empty((String) card.get("provinceCode"))) {
            card.put("provinceCode", province);
            card.put("cityCode", city);
        }
        u.balance = u.balance.subtract(a);
        String tail = account.substring(account.length() - 4);
        log(u, "WITHDRAW", a.negate(), "提现到尾号" + tail + "的银行卡");
        message(u, "提现申请成功", "您申请提现" + fmt(a) + "元到尾号" + tail + "的银行卡。");
        return ok("提现申请成功", m("params", form("CardNo", account, "Amount", fmt(a), "BankCode", bank, "FeeQuota", "0.00",
                "Province", province, "City", city, "WithdrawMoneymoremore", "m" + u.id, "OrderNo", "W" + seq++, "CardType", "0")));
    }

    private Map<String, Object> repay(User u, Map<String, String> p) {
        escrow(u);
        Map<String, Object> b = find(u.borrowings, "eid", p.get("eid"));
        if (b == null || !"1".equals(b.get("repaymentStatus"))) throw new Fail("该借款不存在或已还清");
        if (!b.get("erepayId").equals(p.get("erepayId"))) throw new Fail("还款期数不正确");
        BigDecimal a = new BigDecimal((String) b.get("repaymentAmount"));
        if (a.compareTo(u.balance) > 0) throw new Fail("账户余额不足，请先充值");
        u.balance = u.balance.subtract(a);
        int period = Integer.parseInt((String) b.get("currentPeriod")), total = Integer.parseInt((String) b.get("totalPeriod"));
        if (period >= total) {
            b.put("repaymentStatus", "2");
        } else {
            b.put("currentPeriod", "" + (period + 1));
            b.put("erepayId", b.get("eid") + "-" + (period + 1));
        }
        log(u, "REPAY", a.negate(), b.get("title") + "第" + period + "期还款");
        message(u, "还款成功", "您已偿还" + b.get("title") + "第" + period + "期" + fmt(a) + "元。");
        return ok("还款成功", m("result", transfer(u, (String) b.get("eid"), "P" + seq++, a, "2")));
    }

    private Map<String, Object> account(User u) {
        BigDecimal capital = BigDecimal.ZERO, interest = BigDecimal.ZERO, earned = BigDecimal.ZERO;
        for (Tender t : tenders) {
            if (t.user != u) continue;
            earned = earned.add(t.interest);
            if (!"12".equals(t.product.borrowStatus)) {
                capital = capital.add(t.amount);
                interest = interest.add(t.interest);
            }
        }
        boolean unread = !with(u.messages, "messageStatus", "0").isEmpty();
        return m("availableMoney", fmt(u.balance), "interest", fmt(earned),
                "allMoney", fmt(u.balance.add(u.demand).add(capital).add(interest)),
                "waitRepossessedCapital", fmt(capital), "waitRepossessedInterest", fmt(interest),
                "mark", u.escrow ? "0" : "1", "isDeposit", u.escrow ? "1" : "0", "typeId", u.typeId,
                "status", unread ? "1" : "0", "rulesStatus", u.rulesStatus, "userAccount", u.phone,
                "bankCard", "" + u.cards.size(), "avatarImg", "");
    }

    // ---- pages, images and files ----

    /** Title and body of a web page, or null. */
    synchronized String[] webPage(String path, Map<String, String> query) {
        if (path.equals("userCenter/getBorrowDetail.app")) {
            Product x = product(String.valueOf(query.get("borrowEid")));
            return x == null ? null : new String[]{"产品介绍", intro(x)};
        }
        JsonArray page = data.getAsJsonObject("pages").getAsJsonArray(path);
        if (page == null) return null;
        StringBuilder body = new StringBuilder(page.get(1).getAsString());
        for (Map.Entry<String, String> e : query.entrySet())
            body.append("<p>").append(Pages.esc(e.getKey())).append("：").append(Pages.esc(e.getValue())).append("</p>");
        return new String[]{page.get(0).getAsString(), body.toString()};
    }

    synchronized boolean isImage(String path) {
        return images.contains(path);
    }

    /** Text of the QR image qr/NAME, or null. */
    synchronized String qrText(String name) {
        for (User u : users) if (name.equals("invite-" + u.inviteCode + ".png")) return inviteAddress(u);
        JsonObject qr = data.getAsJsonObject("qr");
        String key = name.replace(".png", "");
        return name.endsWith(".png") && qr.has(key) ? s(qr, key) : null;
    }

    synchronized boolean isApk(String path) {
        return path.equals("download/" + s(data.getAsJsonObject("version"), "file"));
    }

    /** Lines of the contract file contract/NAME of the calling user, or null. */
    synchronized List<String> contract(String name, String token, String sid) {
        User u = me(who(token, sid));
        for (Tender t : tenders) {
            if (t.user == u && name.equals("tender-" + t.id + ".pdf"))
                return Arrays.asList("Acme investment contract No. HT" + t.id, "Investor: " + t.investor,
                        "Product: " + t.product.borrowEid + ", rate " + t.product.rate + "%, " + days(t.product) + " days",
                        "Amount: " + fmt(t.amount) + " CNY, expected interest " + fmt(t.interest) + " CNY", "Date: " + t.time);
        }
        for (Map<String, Object> b : u.borrowings) {
            if (name.equals("borrow-" + b.get("eid") + ".pdf"))
                return Arrays.asList("Acme loan contract No. " + b.get("eid"), "Borrower: " + mask(u.phone),
                        "Amount: " + b.get("totalMoney") + " CNY, rate " + b.get("annualInterestRate") + "%",
                        "Periods: " + b.get("totalPeriod"));
        }
        return null;
    }

    // ---- helpers ----

    private String intro(Product x) {
        return "<p>" + x.borrowTitle + "</p><p>借款用途：" + x.borrowUse + "</p><p>借款人：" + x.borrower + "</p><p>借款金额："
                + fmt(x.borrowSum) + "元，年化利率" + x.rate + "%，期限" + x.borrowTimeLimit + "</p><img src=\"" + base
                + s(data, "productPic") + "\"/>";
    }

    private Map<String, Object> financial(Product x) {
        BigDecimal done = x.borrowSum.subtract(x.balanceMoney);
        return m("borrowEid", x.borrowEid, "borrowTitle", x.borrowTitle, "borrowStatus", x.borrowStatus, "rate", x.rate,
                "publishTime", x.publishTime, "borrowSum", fmt(x.borrowSum), "borrowType", x.borrowType, "isVouch", x.isVouch,
                "borrowTimeLimit", x.borrowTimeLimit, "balanceMoney", fmt(x.balanceMoney), "tenderSum", fmt(done),
                "tenderProgressRate", fmt(done.multiply(new BigDecimal(100)).divide(x.borrowSum, 2, RoundingMode.DOWN)));
    }

    private Map<String, Object> myInvestment(Tender t) {
        Product x = t.product;
        return m("borrowTitle", x.borrowTitle, "bidKind", x.borrowType, "tenderId", "" + t.id, "tenderEid", "" + t.id,
                "tenderMoney", fmt(t.amount), "rate", x.rate, "borrowId", x.borrowEid, "borrowEid", x.borrowEid,
                "borrowTimeLimit", x.borrowTimeLimit, "interestAmount", fmt(t.interest), "isVouch", x.isVouch,
                "agreementPath", base + "contract/tender-" + t.id + ".pdf");
    }

    /** The signed form fields of the escrow gateway, posted to this server's gateway page. */
    private Map<String, Object> form(Object... kv) {
        Map<String, Object> f = m(kv);
        String gateway = base + "gateway.app";
        f.put("PlatformMoneymoremore", "p1");
        for (String r : new String[]{"Remark1", "Remark2", "Remark3"}) f.putIfAbsent(r, "");
        f.put("NotifyURL", gateway);
        f.put("ReturnURL", gateway);
        try {
            byte[] sign = MessageDigest.getInstance("SHA-256").digest(f.toString().getBytes(StandardCharsets.UTF_8));
            f.put("SignInfo", Base64.getEncoder().encodeToString(sign));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        f.put("interfaceAddress", gateway);
        return f;
    }

    /** The gateway's transfer form of one loan from the user to the given account; action "1" invests, "2" repays. */
    private Map<String, Object> transfer(User u, String to, String order, BigDecimal a, String action) {
        String loans = gson.toJson(List.of(m("LoanOutMoneymoremore", "m" + u.id, "LoanInMoneymoremore", to, "OrderNo", order,
                "BatchNo", to, "Amount", fmt(a), "FullAmount", "", "TransferName", "Acme", "Remark", "", "SecondaryJsonList", "")));
        return form("LoanJsonList", loans, "TransferAction", action, "TransferType", "2", "NeedAudit", "1",
                "DelayTransfer", "0", "Action", "1");
    }

    private Map<String, Object> page(List<?> all, Map<String, String> p) {
        int size = 10, n = 1;
        try {
            size = Integer.parseInt(or(p.get("pageSize"), or(p.get("numPerPage"), "10")));
            n = Math.max(1, Integer.parseInt(or(p.get("pageNum"), "1")));
        } catch (NumberFormatException ignored) {
        }
        int from = Math.min(all.size(), (n - 1) * size), to = Math.min(all.size(), n * size);
        return m("currentPage", n, "totalPage", (all.size() + size - 1) / size, "page", new ArrayList<>(all.subList(from, to)));
    }

    private void log(User u, String code, BigDecimal money, String remark) {
        String type = code;
        for (JsonElement e : data.getAsJsonArray("tradeCodes")) if (e.getAsJsonObject().has(code)) type = s(e.getAsJsonObject(), code);
        u.logs.add(0, m("transType", type, "transAmount", (money.signum() > 0 ? "+" : "") + fmt(money), "transTime", now(),
                "logRemark", remark, "tradeCode", code));
    }

    private void message(User u, String title, String text) {
        u.messages.add(0, m("messageId", "" + seq++, "messageStatus", "0", "messageTitle", title, "messageSendDate", now(),
                "messageContent", text));
    }

    private void points(User u, String code, int times) {
        for (JsonElement e : data.getAsJsonArray("pointsRules")) {
            JsonObject r = e.getAsJsonObject();
            if (times > 0 && s(r, "code").equals(code))
                u.points.add(0, m("creditName", s(r, "creditName"), "creditScore", "" + Integer.parseInt(s(r, "creditScore")) * times,
                        "creditTime", now()));
        }
    }

    private String credit(User u) {
        int sum = 0;
        for (Map<String, Object> e : u.points) sum += Integer.parseInt((String) e.get("creditScore"));
        return "" + sum;
    }

    private String inviteAddress(User u) {
        return base + "appContent/inviteRegister.app?inviteCode=" + u.inviteCode;
    }

    private static User me(User u) {
        if (u == null) throw new NoUser();
        return u;
    }

    private static User escrow(User u) {
        if (!u.escrow) throw new Fail("请先开通资金托管账户");
        return u;
    }

    private Product productOrFail(String borrowEid) {
        Product x = product(String.valueOf(borrowEid));
        if (x == null) throw new Fail("标的不存在");
        return x;
    }

    private void checkCode(String phone, String code) {
        if (smsCodes.get(phone) == null || !smsCodes.get(phone).equals(trim(code))) throw new Fail("短信验证码错误");
    }

    private static String phone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone.trim();
    }

    private static String password(Map<String, String> p) {
        String password = p.get("userPassword");
        if (empty(password)) throw new Fail("请输入密码");
        if (!password.equals(p.get("userPassword2"))) throw new Fail("两次输入的密码不一致");
        return password;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            if (a.signum() > 0) return a;
        } catch (RuntimeException ignored) {
        }
        throw new Fail("请输入正确的金额");
    }

    private static BigDecimal interest(Product x, BigDecimal a, BigDecimal rise) {
        return a.multiply(new BigDecimal(x.rate).add(rise)).multiply(new BigDecimal(days(x)))
                .divide(new BigDecimal(36000), 2, RoundingMode.HALF_UP);
    }

    private static int days(Product x) {
        int n = Integer.parseInt(x.borrowTimeLimit.replaceAll("\\D", ""));
        return x.borrowTimeLimit.endsWith("个月") ? n * 30 : n;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> e : list) if (String.valueOf(e.get(key)).equals(value)) return e;
        return null;
    }

    private static List<Map<String, Object>> with(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> e : list) if (value.equals(e.get(key))) r.add(e);
        return r;
    }

    private static Map<String, Object> copy(JsonObject o) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            r.put(e.getKey(), v.getAsJsonPrimitive().isNumber() ? v.getAsNumber() : v.getAsString());
        }
        return r;
    }

    static Map<String, Object> ok(String message, Map<String, Object> result) {
        return m("code", "0", "message", message, "result", result);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static String date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String or(String s, String other) {
        return empty(s) ? other : s;
    }
}
