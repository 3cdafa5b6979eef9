/*
 * Holds the values for a chart with two axis pairs, A and B, along with a description for each
 * pair and one for the whole chart. All values are strings kept in public fields, and each field
 * has a matching getter and setter.
 */
package com.zennomex.hwms.common.dto;

public class EchartsDate {
        /**
         * The fields are public as well as reachable through accessors, so direct access and the
         * getters read the same value.
         */
        public String  xAxisA;
        public String  yAxisA;
        public String  xAxisB;
        public String  yAxisB;
        public String  axisDescA;
        public String  axisDescB;
        public String  desc;
    
    	public String  getxAxisA(){
			return xAxisA;
		}
		public void  setxAxisA(String xAxisA){
			this.xAxisA = xAxisA; 
		}
    	public String  getyAxisA(){
			return yAxisA;
		}
		public void  setyAxisA(String yAxisA){
			this.yAxisA = yAxisA; 
		}
    	public String  getxAxisB(){
			return xAxisB;
		}
		public void  setxAxisB(String xAxisB){
			this.xAxisB = xAxisB; 
		}
    	public String  getyAxisB(){
			return yAxisB;
		}
		public void  setyAxisB(String yAxisB){
			this.yAxisB = yAxisB; 
		}
    	public String  getAxisDescA(){
			return axisDescA;
		}
		public void  setAxisDescA(String axisDescA){
			this.axisDescA = axisDescA; 
		}
    	public String  getAxisDescB(){
			return axisDescB;
		}
		public void  setAxisDescB(String axisDescB){
			this.axisDescB = axisDescB; 
		}
    	public String  getDesc(){
			return desc;
		}
		public void  setDesc(String desc){
			this.desc = desc; 
		}
}
