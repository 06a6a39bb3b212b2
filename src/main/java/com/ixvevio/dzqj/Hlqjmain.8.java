package com.ixvevio.dzqj;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;

import java.io.ByteArrayInputStream;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that receives pull and pull-state callbacks from PullRefreshLayout.
 */
public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener{
    /**
     * Shown or hidden by readdatadzhkname, depending on whether a holiday greeting matched.
     */
    RelativeLayout rlay_hlqjmain_dzhk;

    /**********************************************************************************************************
     ** abstract
     **		解析WEB服务返回的数据（xml形式的字符串），读取第一条记录并打开制作界面
     ************************************************************************************************************
     * */

    private void webhlqjiddatatoxml(String returnXml) {
        // Any exception in this block ends the method silently, and nothing is opened. Every tag
        // read below is required: an absent tag makes item(0) null and an empty element makes
        // getFirstChild() null, so either one throws and the record is dropped.
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Entity references are kept as EntityReference nodes instead of being replaced by
            // their text.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // getBytes() encodes with the platform default charset, while the parser decodes by
            // the XML declaration or falls back to UTF-8. The two must agree for non-ASCII text
            // such as Chinese titles.
            ByteArrayInputStream arrayBlob = new ByteArrayInputStream(returnXml.getBytes());
            Document doc = db.parse(arrayBlob);
            Element root = doc.getDocumentElement();
            // Despite their names, error_code holds the date_count nodes and error_message holds
            // the lists records.
            NodeList error_code = root.getElementsByTagName("date_count");
            NodeList error_message = root.getElementsByTagName("lists");
            // A date_count of exactly "0" means there is no record, and nothing happens. This is a
            // plain text match, so "00" or " 0" counts as non-zero.
            if (error_code.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {

            } else {
                if (error_message.getLength() > 0) {
                    if (error_code.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {

                    } else {
                        if (error_message.getLength() > 0) {
                            // Only the first lists record is used. getElementsByTagName searches
                            // all descendants, so each field below is the first matching tag
                            // anywhere inside that record, in document order.
                            Element item = (Element) error_message.item(0);

                            NodeList error_c0 = item.getElementsByTagName("c_id");
                            String rcodeID = error_c0.item(0).getFirstChild().getNodeValue();

                            NodeList error_c1 = item.getElementsByTagName("c_sort");
                            String c_sort = error_c1.item(0).getFirstChild().getNodeValue(); //c_sort 信纸分类ID

                            NodeList error_c1_1 = item.getElementsByTagName("c_xl");
                            String c_xl = error_c1_1.item(0).getFirstChild().getNodeValue(); //c_xl 小类

                            NodeList error_c2 = item.getElementsByTagName("c_type");  //类型
                            String type_wc = error_c2.item(0).getFirstChild().getNodeValue();

                            NodeList error_c3 = item.getElementsByTagName("c_sceneid");
                            String sceneid = error_c3.item(0).getFirstChild().getNodeValue();

                            NodeList error_c4 = item.getElementsByTagName("c_sceneurl");  //生成的WAP版地址
                            String sceneurl = error_c4.item(0).getFirstChild().getNodeValue();//生成的WAP版地址

                            NodeList error_c5 = item.getElementsByTagName("c_title");  //信纸标题
                            String c_title = error_c5.item(0).getFirstChild().getNodeValue(); //信纸标题

                            NodeList error_c6 = item.getElementsByTagName("c_pic");  //缩略小图地址
                            String c_pic = error_c6.item(0).getFirstChild().getNodeValue(); //缩略小图地址

                            NodeList error_c7 = item.getElementsByTagName("c_price");  //返回制作价
                            String c_price = error_c7.item(0).getFirstChild().getNodeValue();

                            NodeList error_c7_1 = item.getElementsByTagName("c_dzcount");  //得赞数
                            error_c7_1.item(0).getFirstChild().getNodeValue();

                            NodeList error_c8 = item.getElementsByTagName("c_formset");  //返回表单卡格式设置
                            String c_formset = error_c8.item(0).getFirstChild().getNodeValue();

                            NodeList error_c9 = item.getElementsByTagName("c_addset"); //返回描述选项插入功能
                            String c_addset = error_c9.item(0).getFirstChild().getNodeValue();

                            NodeList error_c10 = item.getElementsByTagName("c_xcsset");  //返回模版自定义-信纸设置参数
                            String c_xcsset = error_c10.item(0).getFirstChild().getNodeValue();

                            NodeList error_c10_1 = item.getElementsByTagName("c_smurl");
                            String c_smurl = error_c10_1.item(0).getFirstChild().getNodeValue();

                            NodeList error_c10_2 = item.getElementsByTagName("c_dzurl");
                            String c_dzurl = error_c10_2.item(0).getFirstChild().getNodeValue();

                            NodeList error_c11 = item.getElementsByTagName("c_isglid");//返回码是否关联
                            error_c11.item(0).getFirstChild().getNodeValue();

                            NodeList error_c12 = item.getElementsByTagName("c_ptnum");//返回普通发布总数
                            error_c12.item(0).getFirstChild().getNodeValue();

                            NodeList error_c13 = item.getElementsByTagName("c_cynum");
                            String c_cynum = error_c13.item(0).getFirstChild().getNodeValue();

                            NodeList error_c13_1 = item.getElementsByTagName("c_pagew");//返回页宽度
                            String c_pagew = error_c13_1.item(0).getFirstChild().getNodeValue();
                            if (((pubapplication) getApplication()).isNum(c_pagew)) {
                                Integer.valueOf(c_pagew).intValue();
                            }
                            NodeList error_c13_2 = item.getElementsByTagName("c_pageh");//返回页高度
                            String c_pageh = error_c13_2.item(0).getFirstChild().getNodeValue();
                            if (((pubapplication) getApplication()).isNum(c_pageh)) {
                                Integer.valueOf(c_pageh).intValue();
                            }
                            // The server sends "0" for an empty value. sceneid, sceneurl, c_pic,
                            // c_title, c_formset, c_smurl and c_dzurl are turned into "" before
                            // use. c_price, c_addset, c_xl, c_xcsset, c_cynum, c_sort and rcodeID
                            // are passed on unchanged, so a "0" in any of them reaches
                            // openwebeditmain as "0".
                            if (sceneid.equalsIgnoreCase("0")) {
                                sceneid = "";
                            }
                            if (sceneurl.equalsIgnoreCase("0")) {
                                sceneurl = "";
                            }
                            // 不是完整地址时按类型补上域名
                            if (!sceneurl.substring(0, 7).toLowerCase().equalsIgnoreCase("http://") && !sceneurl.substring(0, 8).toLowerCase().equalsIgnoreCase("https://")
                                    ) {
                                if (type_wc.equalsIgnoreCase("1") || type_wc.equalsIgnoreCase("3") || type_wc.equalsIgnoreCase("5") || type_wc.equalsIgnoreCase("6")) {
                                    if (type_wc.equalsIgnoreCase("5") || type_wc.equalsIgnoreCase("6")) {
                                        sceneurl = ((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + sceneurl;
                                    } else {
                                        sceneurl = ((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + sceneurl;
                                    }
                                } else {
                                    sceneurl = ((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + sceneurl;
                                }
                            }

                            String c_pic1 = "";
                            if (c_pic.equalsIgnoreCase("0")) {
                                c_pic1 = "";
                            } else {
                                c_pic1 = c_pic;
                            }
                            String c_title1 = "";
                            if (c_title.equalsIgnoreCase("0")) {
                                c_title1 = "";
                            } else {
                                c_title1 = c_title;
                            }
                            String c_formset1 = "";
                            if (c_formset.equalsIgnoreCase("0")) {
                                c_formset1 = "";
                            } else {
                                c_formset1 = c_formset;
                            }
                            String c_smurl1 = "";
                            if (c_smurl.equalsIgnoreCase("0")) {
                                c_smurl1 = "";
                            } else {
                                c_smurl1 = c_smurl;
                            }
                            String c_dzurl1 = "";
                            if (c_dzurl.equalsIgnoreCase("0")) {
                                c_dzurl1 = "";
                            } else {
                                c_dzurl1 = c_dzurl;
                            }
                            // The fifteen values are positional, so keep this order in step with
                            // the parameter list of openwebeditmain. Most of them are Strings, so
                            // a swap would still compile.
                            openwebeditmain(sceneurl, rcodeID, type_wc, c_sort, sceneid, c_title1, c_pic1, c_price, c_formset1, c_addset, c_xl,
                                    c_xcsset, c_smurl1, c_dzurl1, c_cynum);
                        }
                    }
                }
            }
        } catch (Exception e2) {

        }

    }

    /**
     * Maps a c_xl small-category id to its display name. An empty id, or one outside 31 to 38, 41
     * to 49, 61 and 62, gives "". The id list must stay the same as in readxlidtoico so that names
     * and icons pair up.
     */
    private String readxlidtoname(String c_xl) {
        String xlstr = "";
        if (c_xl.length() > 0) {
            // c_xl must be non-null and hold only digits. Text such as "abc" or " 31" throws
            // NumberFormatException, which this method does not catch.
            int xlid = Integer.valueOf(c_xl).intValue();
            if (xlid == 61) {
                xlstr = getResources().getString(R.string.qjlb_tldz);
            } else if (xlid == 62) {
                xlstr = getResources().getString(R.string.qjlb_sbdz);
            } else if (xlid == 31) {
                xlstr = getResources().getString(R.string.qjlb_ky);
            } else if (xlid == 32) {
                xlstr = getResources().getString(R.string.qjlb_qq);
            } else if (xlid == 33) {
                xlstr = getResources().getString(R.string.qjlb_sx);
            } else if (xlid == 34) {
                xlstr = getResources().getString(R.string.qjlb_pd);
            } else if (xlid == 35) {
                xlstr = getResources().getString(R.string.qjlb_sw);
            } else if (xlid == 36) {
                xlstr = getResources().getString(R.string.qjlb_nh);
            } else if (xlid == 37) {
                xlstr = getResources().getString(R.string.qjlb_sr);
            } else if (xlid == 38) {
                xlstr = getResources().getString(R.string.qjlb_hd);
            } else if (xlid == 41) {
                xlstr = getResources().getString(R.string.qjlb_jrhk);
            } else if (xlid == 42) {
                xlstr = getResources().getString(R.string.qjlb_qrhk);
            } else if (xlid == 43) {
                xlstr = getResources().getString(R.string.qjlb_srhk);
            } else if (xlid == 44) {
                xlstr = getResources().getString(R.string.qjlb_sdhk);
            } else if (xlid == 45) {
                xlstr = getResources().getString(R.string.qjlb_fmhk);
            } else if (xlid == 46) {
                xlstr = getResources().getString(R.string.qjlb_jshk);
            } else if (xlid == 47) {
                xlstr = getResources().getString(R.string.qjlb_yqhk);
            } else if (xlid == 48) {
                xlstr = getResources().getString(R.string.qjlb_znhk);
            } else if (xlid == 49) {
                xlstr = getResources().getString(R.string.qjlb_ethk);
            }
        }
        return xlstr;
    }

    /**
     * Icon counterpart of readxlidtoname for the same ids. It returns 0 for an empty or unknown
     * id. Android never assigns 0 as a resource id, so callers can treat 0 as meaning no icon.
     */
    private int readxlidtoico(String c_xl) {
        int xlstr = 0;
        if (c_xl.length() > 0) {
            int xlid = Integer.valueOf(c_xl).intValue();
            if (xlid == 61) {
                xlstr = R.drawable.main_cytl;
            } else if (xlid == 62) {
                xlstr = R.drawable.main_cysb;
            } else if (xlid == 31) {
                xlstr = R.drawable.main_xlky;
            } else if (xlid == 32) {
                xlstr = R.drawable.main_xlqq;
            } else if (xlid == 33) {
                xlstr = R.drawable.main_xlsx;
            } else if (xlid == 34) {
                xlstr = R.drawable.main_xlpd;
            } else if (xlid == 35) {
                xlstr = R.drawable.main_xlsw;
            } else if (xlid == 36) {
                xlstr = R.drawable.main_xlnh;
            } else if (xlid == 37) {
                xlstr = R.drawable.main_xlsr;
            } else if (xlid == 38) {
                xlstr = R.drawable.main_xlhd;
            } else if (xlid == 41) {
                xlstr = R.drawable.main_hkqt;
            } else if (xlid == 42) {
                xlstr = R.drawable.main_hkqr;
            } else if (xlid == 43) {
                xlstr = R.drawable.main_hksr;
            } else if (xlid == 44) {
                xlstr = R.drawable.main_hksd;
            } else if (xlid == 45) {
                xlstr = R.drawable.main_hkfm;
            } else if (xlid == 46) {
                xlstr = R.drawable.main_hkjs;
            } else if (xlid == 47) {
                xlstr = R.drawable.main_hkyq;
            } else if (xlid == 48) {
                xlstr = R.drawable.main_hkzn;
            } else if (xlid == 49) {
                xlstr = R.drawable.main_hket;
            }
        }
        return xlstr;
    }

    /**
     * Builds the greeting for the rlay_hlqjmain_dzhk row from how close today is to a list of
     * fixed month-day dates, and sets that row's visibility as a side effect. Because it touches a
     * view, it must run on the main thread, and only after rlay_hlqjmain_dzhk is bound; before
     * that the field is null and setVisibility throws.
     */
    private String readdatadzhkname() {
        String datastr = "";
        Calendar cal = Calendar.getInstance();
        // Only the year comes from Calendar. Today's date comes from GetNowDate(1), and each
        // target date is built as "year-MM-dd" to match the "yyyy-MM-dd" pattern passed to
        // dateDiff.
        int c_year = cal.get(Calendar.YEAR);
        long betgw = 0;
        // The year is split on the dateDiff result against June 1 of this year. A positive result
        // runs the checks for dates from January to May, and zero or below runs the checks for
        // June onward. A result of exactly 0 lands in the second half, where June 1 is not tested,
        // so the children's day text appears only for results 1 to 6.
        betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-06-01", "yyyy-MM-dd");
        if (betgw > 0) {
            if (betgw <= 6 && betgw >= 0) {
                datastr = "儿童节快到了给宝宝们送快乐啦";
            } else {
                betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-01-31", "yyyy-MM-dd");
                if (betgw <= 6 && betgw >= 0) {
                    datastr = "新年新气象  给朋友们拜年了";
                } else {
                    // Checks run top to bottom and the first window that matches wins. February 15
                    // is tested before February 14 with a narrower window of 0 to 3, so when both
                    // windows hold, the February 15 text is shown. Moving a branch changes which
                    // text wins wherever windows overlap.
                    betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-02-15", "yyyy-MM-dd");
                    if (betgw <= 3 && betgw >= 0) {
                        datastr = "元宵佳节送上红红火火的祝福";
                    } else {
                        betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-02-14", "yyyy-MM-dd");
                        if (betgw <= 6 && betgw >= 0) {
                            datastr = "情人节  给Ta一个浪漫的惊喜";
                        } else {
                            betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-03-08", "yyyy-MM-dd");
                            if (betgw <= 6 && betgw >= 0) {
                                datastr = "女人节  给她一个浪漫的惊喜";
                            } else {
                                betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-03-14", "yyyy-MM-dd");
                                if (betgw <= 6 && betgw >= 0) {
                                    datastr = "白色情人节  给Ta一个浪漫的惊喜";
                                } else {
                                    betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-04-01", "yyyy-MM-dd");
                                    if (betgw <= 6 && betgw >= 0) {
                                        datastr = "愚人节给好友送上“惊”喜吧";
                                    } else {
                                        betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-04-05", "yyyy-MM-dd");
                                        if (betgw <= 6 && betgw >= 0) {
                                            datastr = "清明节愿我们一切都好";
                                        } else {
                                            betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-05-01", "yyyy-MM-dd");
                                            if (betgw <= 6 && betgw >= 0) {
                                                datastr = "劳动最光荣，大家发起祝福吧";
                                            } else {
                                                betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-05-04", "yyyy-MM-dd");
                                                if (betgw <= 6 && betgw >= 0) {
                                                    datastr = "青年节让我们一起致青春";
                                                } else {
                                                    betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-05-08", "yyyy-MM-dd");
                                                    if (betgw <= 6 && betgw >= 0) {
                                                        datastr = "给母亲大人送上一份祝福吧";
                                                    } else {
                                                        datastr = "";
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } else {
            betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-06-19", "yyyy-MM-dd");
            // Unlike the other dates, this window starts at 1, so a result of 0 against June 19
            // falls through to the checks that follow.
            if (betgw <= 6 && betgw >= 1) {
                datastr = "给父亲大人送上一份祝福吧";
            } else {
                betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-06-03", "yyyy-MM-dd");
                if (betgw <= 6 && betgw >= 0) {
                    datastr = "端午节欢度佳节送祝福";
                } else {
                    betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-08-01", "yyyy-MM-dd");
                    if (betgw <= 6 && betgw >= 0) {
                        datastr = "建军节让我们和祖国一起欢呼骄傲";
                    } else {
                        betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-08-04", "yyyy-MM-dd");
                        if (betgw <= 6 && betgw >= 0) {
                            datastr = "七夕节大胆向Ta表达爱意吧";
                        } else {
                            betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-09-10", "yyyy-MM-dd");
                            if (betgw <= 6 && betgw >= 0) {
                                datastr = "教师节给老师一份感动和惊喜";
                            } else {
                                betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-09-11", "yyyy-MM-dd");
                                if (betgw <= 6 && betgw >= 0) {
                                    datastr = "中秋节团团圆圆齐祝福";
                                } else {
                                    betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-10-06", "yyyy-MM-dd");
                                    // This window runs from 0 to 12, twice the usual 0 to 6, and
                                    // it is tested before October 4.
                                    if (betgw <= 12 && betgw >= 0) {
                                        datastr = "国庆节让我们为祖国欢呼吧";
                                    } else {
                                        betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-10-04", "yyyy-MM-dd");
                                        if (betgw <= 6 && betgw >= 0) {
                                            datastr = "重阳节出游赏秋送祝福";
                                        } else {
                                            betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-10-31", "yyyy-MM-dd");
                                            if (betgw <= 6 && betgw >= 0) {
                                                datastr = "万圣节邀请好友们一起狂欢捣蛋吧";
                                            } else {
                                                betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-11-24", "yyyy-MM-dd");
                                                if (betgw <= 6 && betgw >= 0) {
                                                    datastr = "感恩节让我们表达最真挚的感谢";
                                                } else {
                                                    betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-12-25", "yyyy-MM-dd");
                                                    if (betgw <= 6 && betgw >= 0) {
                                                        datastr = "圣诞节给亲朋好友们送份祝福吧";
                                                    } else {
                                                        // After June the next January 1 lies in the
                                                        // following calendar year, so c_year + 1 builds this
                                                        // date string.
                                                        betgw = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), (c_year + 1) + "-01-01", "yyyy-MM-dd");
                                                        if (betgw <= 6 && betgw >= 0) {
                                                            datastr = "元旦新年快到了给亲朋好友送上祝福吧";
                                                        } else {
                                                            datastr = "";
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                            }
                        }

                    }
                }

            }
        }
        // An empty result means no holiday window matched. In that case the rlay_hlqjmain_dzhk row
        // is hidden and the generic greeting is returned, so this method never returns an empty
        // string.
        if (datastr.length() == 0) {
            rlay_hlqjmain_dzhk.setVisibility(View.GONE);
            datastr = "给亲朋好友们送一份贺卡祝福";
        } else {
            rlay_hlqjmain_dzhk.setVisibility(View.VISIBLE);
        }
        // This override comes after the visibility choice. When c_cur_language is 2, the row still
        // shows or hides by the holiday match, but the returned text is always this fixed English
        // sentence.
        if (((pubapplication) getApplication()).c_cur_language == 2) {
            datastr = "Send a greeting card to friends";
        }
        return datastr;
    }
}
