/*
 * Shows the detail of one order named by an "orderId" extra and lets the user either pay for it or
 * open order tracking. onCreate builds the list with its header and footer views, reads the id,
 * and fetches the order only when a user is logged in. Otherwise LoginActivity is started with
 * request code 1101, and onActivityResult fetches after a successful login or closes the screen.
 * The fetched OrderInfoItem is stored in orderInfoItem and read by doScuss, onClick, alipay and
 * orderQYCreate, so those depend on a fetch having succeeded first.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.adapter.OrderInfoGoodAdapter;
import com.solvodor.alipay.AlipayUtil;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.conditionInfo.AlipayConditionInfo;
import com.solvodor.entity.conditionInfo.OrderCreateQYConditionInfo;
import com.solvodor.entity.conditionInfo.OrderInfoConditionInfo;
import com.solvodor.entity.contentInfo.OrderInfoBookItem;
import com.solvodor.entity.contentInfo.OrderInfoContentInfo;
import com.solvodor.entity.contentInfo.OrderInfoItem;

import java.text.DecimalFormat;
import java.util.List;

public class OrderInfoActivity extends BaseActivity {

    /**
     * Set only by a successful fetch and null until then; the button handler and both payment
     * builders read it without a check.
     */
    private OrderInfoItem orderInfoItem;

    private ListView list_order_books;
    private OrderInfoGoodAdapter adapter;

    private TextView txt_orderId;
    private TextView txt_orderTime;
    private TextView txt_orderState;
    private TextView txt_orderAmount;
    private Button btn_orderTracking;

    private TextView txt_bookAmount;
    private TextView txt_freight;
    private TextView txt_packinf;
    private TextView txt_useBalance;
    private TextView txt_vouchers;

    private TextView txt_invoiceFreight;
    private TextView txt_orderer;
    private TextView txt_consignee;
    private TextView txt_mobilePhone;
    private TextView txt_fixedTelephone;
    private TextView txt_email;
    private TextView txt_address;
    private TextView txt_postcode;
    private TextView txt_deliveryWay;
    private TextView txt_distribution;

    private LinearLayout layout_invoice;
    private TextView txt_invoiceState;

    private LinearLayout layout_remark;
    private TextView txt_remark;

    /**
     * Kept across recreation through onSaveInstanceState, under the same "orderId" key that
     * initData reads back.
     */
    private String orderId;

    /**
     * Two-decimal format used for the Alipay total, e.g. "35" becomes "35.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Whole-number format with no decimals, used for the freight after it is converted to cents.
     */
    private DecimalFormat centsFormat = new DecimalFormat("0");

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_order_info);

        // The login result arrives only after onCreate has finished, so initData below skips the
        // fetch in this case and onActivityResult performs it instead.
        if (!((QApplication) getApplication()).isUserLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivityForResult(intent, 1101);
        }

        initTitle(R.string.title_activity_order_detail);

        initView();
        initData(saveInstanceState);
        initShare();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the id lets a recreated activity fetch the same order instead of rereading the
        // intent.
        outState.putString("orderId", orderId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {

        // The list must exist before initTop and initBottom attach the header and footer, and both
        // are attached before setAdapter, which older Android versions require.
        list_order_books = (ListView) findViewById(R.id.list_order_books);

        initTop();
        initBottom();

        adapter = new OrderInfoGoodAdapter(activity);
        list_order_books.setAdapter(adapter);
    }

    private void initData(Bundle saveInstanceState) {
        // A null bundle means a fresh start, so the id comes from the launching intent; otherwise
        // the saved value is used.
        if (saveInstanceState == null) {

            orderId = getIntent().getStringExtra("orderId");
        } else {
            orderId = saveInstanceState.getString("orderId");
        }

        // While logged out no request is sent here; the 1101 result path sends it later.
        if (((QApplication) getApplication()).isUserLogin()) {
            getServiceData();
        }
    }

    private void initShare() {
        // Configures the social service with fixed text and image and Sina single sign-on, removes
        // five platforms from the share panel, and has the txt_share view open that panel.
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",
                RequestType.SOCIAL);
        // 设置分享内容
        mController.setShareContent(
                "友盟社会化组件（SDK）让移动应用快速整合社交分享功能，http://www.umeng.com/social");
        // 设置分享图片, 参数2为图片的url地址
        mController.setShareMedia(new UMImage(activity, "http://www.umeng.com/images/pic/banner_module_social.png"));
        // 设置新浪SSO handler
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        // 移除相应平台的分享，如人人网
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SINA,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT);

        findViewById(R.id.txt_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mController.openShare(activity, false);
            }
        });

    }

    private void initTop() {
        // Inflated with no parent and attached as the list header, so the order summary scrolls
        // together with the book rows.
        View viewTop = LayoutInflater.from(activity).inflate(R.layout.view_order_info_top, null);
        list_order_books.addHeaderView(viewTop);

        txt_orderId = (TextView) viewTop.findViewById(R.id.txt_orderId);
        txt_orderTime = (TextView) viewTop.findViewById(R.id.txt_orderTime);
        txt_orderState = (TextView) viewTop.findViewById(R.id.txt_orderState);
        txt_orderAmount = (TextView) viewTop.findViewById(R.id.txt_orderAmount);
        btn_orderTracking = (Button) viewTop.findViewById(R.id.btn_orderTracking);
    }

    private void initBottom() {
        View viewBottom = LayoutInflater.from(activity).inflate(R.layout.view_order_info_bottom, null);
        list_order_books.addFooterView(viewBottom);
        txt_bookAmount = (TextView) viewBottom.findViewById(R.id.txt_bookAmount);
        txt_freight = (TextView) viewBottom.findViewById(R.id.txt_freight);
        txt_packinf = (TextView) viewBottom.findViewById(R.id.txt_packinf);
        txt_useBalance = (TextView) viewBottom.findViewById(R.id.txt_useBalance);
        txt_vouchers = (TextView) viewBottom.findViewById(R.id.txt_vouchers);
        txt_invoiceFreight = (TextView) viewBottom.findViewById(R.id.txt_invoiceFreight);
        txt_orderer = (TextView) viewBottom.findViewById(R.id.txt_orderer);
        txt_consignee = (TextView) viewBottom.findViewById(R.id.txt_consignee);
        txt_mobilePhone = (TextView) viewBottom.findViewById(R.id.txt_mobilePhone);
        txt_fixedTelephone = (TextView) viewBottom.findViewById(R.id.txt_fixedTelephone);
        txt_email = (TextView) viewBottom.findViewById(R.id.txt_email);
        txt_address = (TextView) viewBottom.findViewById(R.id.txt_address);
        txt_postcode = (TextView) viewBottom.findViewById(R.id.txt_postcode);
        txt_deliveryWay = (TextView) viewBottom.findViewById(R.id.txt_deliveryWay);
        txt_distribution = (TextView) viewBottom.findViewById(R.id.txt_distribution);

        layout_invoice = (LinearLayout) viewBottom.findViewById(R.id.layout_invoice);
        txt_invoiceState = (TextView) viewBottom.findViewById(R.id.txt_invoiceState);

        layout_remark = (LinearLayout) viewBottom.findViewById(R.id.layout_remark);
        txt_remark = (TextView) viewBottom.findViewById(R.id.txt_remark);
    }

    private void getServiceData() {
        // The dialog opened here is closed by hideProgressDialog in onFinish or onFailure.
        showFinishActivityDialog();

        OrderInfoConditionInfo conditionInfo = new OrderInfoConditionInfo();
        conditionInfo.setORDERID(orderId);
        SolvodorHttpClient.getClient().postJson(conditionInfo,
                new ObjectResponseHandler<OrderInfoContentInfo>(OrderInfoContentInfo.class) {

                    @Override
                    public void onSuccess(OrderInfoContentInfo result) {
                        super.onSuccess(result);
                        // Each callback checks that the activity is still alive before touching
                        // views, and only a result code of "0" counts as success; any other code
                        // leaves the fields unfilled.
                        if (activity != null && !isFinishing() && "0".equals(result.getResult())) {
                            orderInfoItem = result.getMSG();
                            doScuss();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (activity != null && !isFinishing()) {
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (activity != null && !isFinishing()) {
                            // A failed request closes the screen, because nothing can be shown
                            // without the order.
                            finish();
                            hideProgressDialog();
                        }
                    }
                });

    }

    private void doScuss() {
        // The book rows go to the adapter first, then the header and footer fields are filled from
        // the same item.
        adapter.appendList(orderInfoItem.getBOOK_L());
        adapter.notifyDataSetChanged();

        txt_orderId.setText(orderInfoItem.getORDERID());
        txt_orderTime.setText(orderInfoItem.getTIME());
        txt_orderState.setText(orderInfoItem.getSTATE());
        txt_orderAmount.setText(getString(R.string.rmb_format, orderInfoItem.getPAY_AMOUNT()));

        String orderState = orderInfoItem.getSTATE();
        // The state string decides the button's role: these two states turn it into a payment
        // button, the waiting-for-payment state hides it, and any other state makes it a tracking
        // link. onClick repeats the same test, so the label and the action stay in step.
        if (orderState.equals("未处理") || orderState.equals("已审核")) {

            btn_orderTracking.setText(R.string.go_payment);

        } else if (orderState.equals("已处理等待付款")) {

            btn_orderTracking.setVisibility(View.GONE);

        } else {
            btn_orderTracking.setText(R.string.order_tracking);
        }

        txt_bookAmount.setText(getString(R.string.rmb_format, orderInfoItem.getBOOK_AMOUNT()));
        txt_freight.setText(getString(R.string.rmb_format, orderInfoItem.getFREIGHT()));
        txt_packinf.setText(getString(R.string.rmb_format, orderInfoItem.getPACKINF()));
        txt_useBalance.setText(getString(R.string.rmb_format, orderInfoItem.getUSE_BALANCE()));
        txt_vouchers.setText(getString(R.string.rmb_format, orderInfoItem.getVOUCHERS()));

        txt_invoiceFreight.setText(getString(R.string.rmb_format, orderInfoItem.getINVOICE_FREIGHT()));
        txt_orderer.setText(orderInfoItem.getORDERER());
        txt_consignee.setText(orderInfoItem.getCONSIGNEE());
        txt_mobilePhone.setText(orderInfoItem.getMOBILE_PHONE());
        txt_fixedTelephone.setText(orderInfoItem.getFIXED_TELEPHONE());
        txt_email.setText(orderInfoItem.getEMAIL());
        txt_address.setText(orderInfoItem.getADDRESS());
        txt_postcode.setText(orderInfoItem.getPOSTCODE());

        String[] deliveryWayData = getResources().getStringArray(R.array.delivery_way);
        // DELIVERY_WAY is a numeric string used as an index into the delivery_way array, e.g. "2"
        // shows the third entry. A non-numeric value throws NumberFormatException, and an
        // out-of-range one throws ArrayIndexOutOfBoundsException.
        int deliveryWay = Integer.parseInt(orderInfoItem.getDELIVERY_WAY());
        txt_deliveryWay.setText(deliveryWayData[deliveryWay]);

        txt_distribution.setText(orderInfoItem.getDISTRIBUTION());

        String invoiceState = orderInfoItem.getINVOICE_STATE();
        // A null or empty invoice state hides the whole invoice block rather than showing a blank
        // row; the remark block below follows the same rule.
        if (invoiceState == null || invoiceState.length() == 0) {

            layout_invoice.setVisibility(View.GONE);

        } else {

            layout_invoice.setVisibility(View.VISIBLE);
            txt_invoiceState.setText(orderInfoItem.getINVOICE_STATE());
        }

        String remark = orderInfoItem.getREMARK();
        if (remark == null || remark.length() == 0) {

            layout_remark.setVisibility(View.GONE);

        } else {

            layout_remark.setVisibility(View.VISIBLE);
            txt_remark.setText(orderInfoItem.getREMARK());
        }

    }

    /**
     * Requires orderInfoItem from a completed fetch, since the state is read from it before any
     * branch is chosen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_orderTracking:
                String orderState = orderInfoItem.getSTATE();
                if (orderState.equals("未处理") || orderState.equals("已审核")) {
                    alipay(orderInfoItem.getORDERID(), orderInfoItem.getPAY_AMOUNT());

                } else if (orderState.equals("已处理等待付款")) {

                } else {
                    // The tracking screen receives the same "orderId" extra key that this activity
                    // reads.
                    Intent intent = new Intent(activity, OrderTrackingActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);

                }

                break;

            default:
                break;
        }
    }

    /**
     * Builds the Alipay request from the loaded order and passes it, together with the
     * subscription order from orderQYCreate, to AlipayUtil.pay.
     */
    private void alipay(String orderId, String orderPrice) {
        AlipayConditionInfo alipayConditionInfo = new AlipayConditionInfo();
        // 商户订单号使用本站订单号
        alipayConditionInfo.setOUT_TRADE_NO(orderId);

        StringBuffer BODYBuffer = new StringBuffer();
        StringBuffer SHOW_URLBuffer = new StringBuffer();
        List<OrderInfoBookItem> bookList = orderInfoItem.getBOOK_L();
        int count = bookList.size();
        String split = "-";
        // Book ids are joined with "-" and no trailing separator, e.g. ids 11, 12, 13 give
        // "11-12-13", and an empty book list gives an empty string. BODY and SHOW_URL receive
        // identical text.
        for (int i = 0; i < count; i++) {
            OrderInfoBookItem bookItem = bookList.get(i);
            BODYBuffer.append(bookItem.getBOOKID());
            SHOW_URLBuffer.append(bookItem.getBOOKID());
            if (i != count - 1) {
                BODYBuffer.append(split);
                SHOW_URLBuffer.append(split);
            }
        }

        alipayConditionInfo.setSUBJECT(orderId);
        alipayConditionInfo.setBODY(BODYBuffer.toString());
        alipayConditionInfo.setSHOW_URL(SHOW_URLBuffer.toString());
        // The price string is parsed and reformatted to two decimals, so "35" or "35.0" becomes
        // "35.00"; a non-numeric price throws NumberFormatException before pay is reached.
        alipayConditionInfo.setTOTAL_FEE(df.format(Double.parseDouble(orderPrice)));

        AlipayUtil.pay(this, alipayConditionInfo, orderQYCreate(orderId, orderPrice));
    }

    // 生成第三方订阅订单信息
    private OrderCreateQYConditionInfo orderQYCreate(String third_id, String price) {
        // Fills the third-party subscription order from the loaded order, using this site's order
        // id as third_id.
        OrderCreateQYConditionInfo orderQY = new OrderCreateQYConditionInfo();

        orderQY.setCmobile("18888888888");// 发送等级请求人手机号
        orderQY.setMobile(orderInfoItem.getMOBILE_PHONE()); // 收货人手机号
        orderQY.setStart_month("201401");// 起订期

        String fieldSeparator = "|";
        String itemSeparator = "^";
        StringBuffer orderItemBuffer = new StringBuffer();
        List<OrderInfoBookItem> bookList = orderInfoItem.getBOOK_L();
        int count = bookList.size();
        // Each book adds name|000000|name|count|price, with "^" placed before every entry after
        // the first, e.g. two books give "A|000000|A|1|9.5^B|000000|B|2|3".
        for (int i = 0; i < count; i++) {
            OrderInfoBookItem bookItem = bookList.get(i);
            // 名称|000000|名称|册数|单价，多项以^分隔
            if (orderItemBuffer.length() != 0) {
                orderItemBuffer.append(itemSeparator);
            } else {
                // 杂志代码
                orderQY.setMagazine(orderItemBuffer.toString());
            }

            orderItemBuffer.append(bookItem.getBOOK_NAME()).append(fieldSeparator).append("000000").append(fieldSeparator)
            .append(bookItem.getBOOK_NAME()).append(fieldSeparator).append(bookItem.getBOOK_COUNT()).append(fieldSeparator)
            .append(bookItem.getUNIT_PRICE());

        }

        // 订阅信息,多个杂志以^分隔
        orderQY.setOrder_item(orderItemBuffer.toString());
        // 地址类型
        orderQY.setAddr_type("1");
        // 配送信息 1|运费(分)|收货人|手机号|地址|邮编
        orderQY.setExp_info("1" + fieldSeparator + centsFormat.format(Double.parseDouble(orderInfoItem.getFREIGHT()) * 100) + fieldSeparator
                + orderInfoItem.getCONSIGNEE() + fieldSeparator + orderInfoItem.getMOBILE_PHONE() + fieldSeparator
                + orderInfoItem.getADDRESS() + fieldSeparator + orderInfoItem.getPOSTCODE());
        // 投递时段
        orderQY.setDelivery_period(orderInfoItem.getDELIVERY_WAY());
        // 邮递方式名称

        String[] deliveryWayData = getResources().getStringArray(R.array.delivery_way);
        // Same index lookup as in doScuss, so the delivery name sent here matches the one shown on
        // screen.
        int deliveryWay = Integer.parseInt(orderInfoItem.getDELIVERY_WAY());
        orderQY.setDelivery_name(deliveryWayData[deliveryWay]);

        // 第三方订单号使用本站订单号
        orderQY.setThird_id(third_id);

        // By this point exp_info holds the freight in cents, e.g. "12.5" times 100 is 1250.0,
        // which centsFormat writes as "1250".
        return orderQY;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1101:
                if (resultCode == RESULT_OK) {
                    // 登陆成功后刷新页面

                    getServiceData();
                } else {
                    finish();
                }
                break;

            default:
                break;
        }
    }
}
