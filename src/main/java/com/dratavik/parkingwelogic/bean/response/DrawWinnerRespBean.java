/*
 * Extends CommonResponseBean with a list of winner entries, each an inner WinnerInfo holding an
 * award string and a user string.
 */
package com.dratavik.parkingwelogic.bean.response;

import java.util.List;

public class DrawWinnerRespBean extends CommonResponseBean {
    private List<WinnerInfo> winners;			//中奖者列表

    public List<WinnerInfo> getWinners() {
        return winners;
    }

    public void setWinners(List<WinnerInfo> winners) {
        this.winners = winners;
    }

    /**
     * WinnerInfo is a non-static inner class, so each instance is tied to an enclosing
     * DrawWinnerRespBean and can only be built through one, as in outer.new WinnerInfo().
     */
    public class WinnerInfo {
        private String award;					//奖励内容
        private String user;					//用户
        public String getAward() {
            return award;
        }
        public String getUser() {
            return user;
        }
        public void setAward(String award) {
            this.award = award;
        }
        public void setUser(String user) {
            this.user = user;
        }
    }
}
