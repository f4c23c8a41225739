/*
 * Tests the order-id request: the XML that GetOrderIdRequest builds from PayState, how many times
 * HttpRequestSender tries against a server that never answers 200, and PriceMapper's code-to-price
 * table. PayState is static, so each test starts from the values set below.
 */
package com.ralrelin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvotec.tyft.util.PriceMapper;
import com.ralrelin.pay.xml.GetOrderIdRequest;
import com.ralrelin.pay.xml.HttpRequestSender;
import com.ralrelin.pay.xml.OrderIdResponseParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The order-id request's XML, the sender's retries, and the prices of the charge codes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRequestTest {

    @Before
    public void setRequestValues() {
        // PayState's fields are static and shared by the whole process, so they are set again
        // before every test.
        PayState.setPayCode("PAY_CODE_05");
        PayState.setAppId("300000005580");
        PayState.setChannelId("10000000");
    }

    @Test
    public void theRequestCarriesPayStatesValuesThroughReset() {
        PayState.setOrderId("an old order");
        // Reset clears only the order id, and a second reset changes nothing. The request values
        // below survive both.
        PayState.reset();
        PayState.reset();

        String xml = new GetOrderIdRequest().buildRequestXml();
        assertTrue(xml, xml.contains("<MsgType>GetOrderIdReq</MsgType>"));
        assertTrue(xml, xml.contains("<PayCode>PAY_CODE_05</PayCode>"));
        assertTrue(xml, xml.contains("<AppId>300000005580</AppId>"));
        assertTrue(xml, xml.contains("<ChannelId>10000000</ChannelId>"));
        assertTrue(xml, xml.contains("<PayType>1002</PayType>"));
        // The timestamp must be exactly ten digits. The (?s) flag lets the pattern span the XML's
        // line breaks.
        assertTrue(xml, xml.matches("(?s).*<Timestamp>\\d{10}</Timestamp>.*"));
        assertNull(PayState.getOrderId());
    }

    @Test
    public void theSenderGivesUpAfterThreeAnswersOtherThan200() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            tries.incrementAndGet();
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpRequestSender.doRequest(new GetOrderIdRequest(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/order", new OrderIdResponseParser());
            fail("no PayException");
        } catch (PayException expected) {
            // The sender tries three times in all before it throws PayException.
            assertEquals(3, tries.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void chargeCodesMapToTheirPricesAndOthersToTheDefault() {
        assertEquals("100", PriceMapper.getPriceByCode("300005580004"));
        assertEquals("2000", PriceMapper.getPriceByCode("300005580002"));
        assertEquals("1000", PriceMapper.getPriceByCode("300005580009"));
        // A code outside the table maps to the default price of "200".
        assertEquals("200", PriceMapper.getPriceByCode("PAY_CODE_05"));
    }
}
