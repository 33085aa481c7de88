/*
 * Turns a flat list of group-buy product variants into per-level option maps for a spec panel.
 * Each variant's attr is an underscore-joined path of spec values. getData0 stores the list in a
 * shared field and uses the first variant's path as a template. For each level of that template,
 * getData returns the variants that share the template's prefix, keyed one level deeper.
 * getLiveData does the same for a clicked variant against a bean passed in, and longlog prints
 * long JSON in pieces.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.sepectifition;

import android.util.Log;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeanUitl {
     /**
      * Holds the variant list from the most recent getData0 call; getData reads it, so getData0
      * must run before getData.
      */
     List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> groupProductEntityList;
    /**
     * 重组数据列表
     */
    public List<ObjData> getData0(GroupGoodsDetailBean goodsDetailBeanm) {
        // Example with attrs red_S, red_M and blue_S: the template is red_S, level 0 gives {red:
        // red_M}, and level 1 gives keys red_S and red_M. blue_S appears at neither level, and an
        // empty variant list returns an empty list.
        groupProductEntityList = goodsDetailBeanm.getObject().getGroupProductEntityList();
        List<ObjData> list = new ArrayList<>();
        int i =0;
        int size = groupProductEntityList.size();
        if (size > 0) {
            ObjData objData = new ObjData();
            List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> groupProductEntityList = this.groupProductEntityList;
            // Every variant's attr needs at least as many segments as this first one, because the
            // prefix loops here and in getData index that far into each split array.
            String attr = groupProductEntityList.get(0).getAttr();
                String[] split = attr.split("_");
                for (int x = 0; x < split.length; x++) {
                    if (x == 0) {
                        //首次添加进去
                        HashMap<String, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> hashMap = new HashMap<>();
                        String s = split[0];//规格名称
                        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean : groupProductEntityList) {
                            String[] split1 = bean.getAttr().split("_");
                            // Every key is the template's first value, so the level-0 map holds at
                            // most one entry, and the last matching variant replaces earlier ones.
                            if(s.equals(split1[x])){
                                hashMap.put(s,bean);
                            }
                        }
                        objData.data = hashMap;
                        Log.i("hashMap", "onResponse: "+x+"   "+new Gson().toJson(hashMap));
                        list.add(objData);
                    } else {
                        String[] value = new String[x];
                        for (int y = 0; y < x; y++) {
                            value[y] = split[y];
                        }
                        HashMap<String, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> data = getData(value, x);
                        if(data!=null && data.size()>0){
                            ObjData objData1 = new ObjData();
                            objData1.data =data;
                            list.add(objData1);
                        }
                    }
                }
            for (;i<list.size();i++){
                longlog("onResponse:live "+i,new Gson().toJson(list.get(i)));
            }
        }
        return list;
    }


    /**
     * 得到面板的原始数据
     */
    public HashMap<String, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> getData(String[] value, int x) {
        // Returns the variants whose first value.length segments equal the joined value, keyed by
        // their first x+1 segments; getData0 passes value of length x, so each key is one level
        // deeper than the filter. Variants with the same key overwrite in list order; for example,
        // with value [red] and x 1, red_S is stored under red_S.
        Log.i("getData", "getData: " + new Gson().toJson(value));
        String old = "";
        for (int k = 0; k < value.length; k++) {
            if (k == 0) {
                old = value[k];
            } else {
                old = old + "_" + value[k];
            }
        }
        HashMap<String, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> map = new HashMap<>();
        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean : groupProductEntityList) {
            //首先拆分
            String attr = bean.getAttr();
            String[] split = attr.split("_");
            String s = "";
            for (int j = 0; j < value.length; j++) {
                if (j == 0) {
                    s = split[j];
                } else {
                    s = s + "_" + split[j];
                }
            }
            String s1 = "";
            for (int j = 0; j < x + 1; j++) {
                if (j == 0) {
                    s1 = split[j];
                } else {
                    s1 = s1 + "_" + split[j];
                }
            }
            if (s.equals(old)) {
                Log.i("TAG", "getData: " + attr + "    s= " + old + "   --- str=  " + s + "     vlaue = " + s1);
                map.put(s1,bean);
            }
        }
        return map;
    }


    /**
     * 从第三级开始处理
     *
     * @param x
     * @param bean5 第一次点击的数据
     * @return x是从二级点击index（相对于原始数据） +1 =x
     */
    public HashMap<String, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> getLiveData(int x, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean5, GroupGoodsDetailBean newgroupGoodsDetailBean) {
        // Collects the options one level below a clicked variant. The prefix is bean5's first x+1
        // segments, and each variant in newgroupGoodsDetailBean with that prefix is keyed by its
        // first x+2 segments. With x 0 and red_S clicked, red_S and red_M are kept and blue_S is
        // dropped. This method reads the list from the bean passed in, not from the stored field.
        HashMap<String, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> hashMap = new HashMap<>();
        String s = "";
        String[] split = bean5.getAttr().split("_");
        for (int i = 0; i < x + 1; i++) {
            if (i == 0) {
                s = split[i];
            } else {
                s = s + "_" + split[i];
            }
        }
        Log.i("getLiveData", "getLiveData: " + s);
        //遍历最原始的数据,从指定位置依次开始取
        List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> groupProductEntityList = newgroupGoodsDetailBean.getObject().getGroupProductEntityList();
        Log.i("getLiveData", "getLiveData:size " + groupProductEntityList.size());
        for (int i = 0; i < groupProductEntityList.size(); i++) {
            GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean = groupProductEntityList.get(i);
            String s1 = "";
            String[] split1 = bean.getAttr().split("_");
            for (int j = 0; j < x + 1; j++) {
                if (j == 0) {
                    s1 = split1[j];
                } else {
                    s1 = s1 + "_" + split1[j];
                }

            }
            //对比重叠的部分
            Log.i("getLiveData", "getLiveData: " + i);
            Log.i("getLiveData", "getLiveData: " + String.format("id1=%s   id2=%s", s, s1));
            if (s.equals(s1)) {
                // Every variant that matches must have at least x+2 segments, since split1[x+1] is
                // read, and variants with the same key overwrite one another.
                hashMap.put(s1 + "_" + split1[x + 1], groupProductEntityList.get(i));
            }
        }
        return hashMap;
    }

    public static  void longlog(String TAG ,String sb) {
        // A null or empty tag or message logs nothing.
        if(TAG==null || TAG.length() == 0
                || sb == null || sb.length() == 0)
            return;

        // A message of up to 3072 characters goes out as one Log.e entry; a longer one goes out in
        // 3072-character pieces followed by the remainder, so no single entry is longer than that
        // size.
        int segmentSize = 3 * 1024;
        long length = sb.length();
        if (length <= segmentSize ) {// 长度小于等于限制直接打印
            Log.e(TAG, sb);
        }else {
            while (sb.length() > segmentSize ) {// 循环分段打印日志
                String logContent = sb.substring(0, segmentSize );
                sb = sb.replace(logContent, "");
                Log.e(TAG, logContent);
            }
            Log.e(TAG, sb);// 打印剩余日志
        }
    }
}
