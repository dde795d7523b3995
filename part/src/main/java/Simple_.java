/*
 * Plots the frequency spectrum of a noisy sine wave. init allocates the buffers and sets the plot
 * constants; process depends on init having run first. process builds 256 samples of a sine plus
 * Gaussian noise scaled by sm.noiseSlider and transforms them into 129 complex bins. It then lays
 * out the drawing windows, picks tick steps of 1, 2 or 5 times a power of ten for both axes, draws
 * grid, labels, axes and ticks, and plots the real and imaginary parts as two curves. Working
 * values live in fields that are reused for unrelated purposes at different stages, so the order
 * of statements inside process matters.
 */
import java.applet.Applet;
import java.awt.Graphics;

import solridor.CINT64;
import solridor.CPLX64;
import solridor.DescWin;
import solridor.Extint;
import solridor.Solridor;
import solridor.Utildraw;
import solridor.Utilmust;

public class Simple_ extends Solridor {

/* racine method */
	Simple__S sm;


// Parametres
int seed;
/**
 * Noise gain read from sm.noiseSlider at the start of each process call; it and its reciprocal are
 * displayed at the end.
 */
float amplitude;
/**
 * Integer phase accumulator for the sine; Java int addition wraps modulo 2^32 rather than
 * overflowing with an error.
 */
int phase;
int gaussSeed;			 /* graine aleatoire */
/**
 * signalBuffer first holds the 256 time samples; after the transform its first 129 entries are
 * overwritten with the real parts of the bins.
 */
float signalBuffer[],tempF,minValue,maxValue,scratchA,scratchB;
int sampleIndex,tempI,spectrumIndex,bufferIndex,imagIndex;
CPLX64 spectrum[];
float spectrumImag[];	/* parties imaginaires du spectre */
/**
 * countsA holds the number of y ticks and countsB the number of x ticks; both are clamped to 1..20
 * before use.
 */
float countsB[],countsA[];	 // tics count
/**
 * Y tick values and their 0..1 positions in the plot window, at most 20 entries, matching the
 * maxTicks clamp.
 */
float valuesA[],positionsA[];
/**
 * X tick values and their 0..1 positions, with the same 20-entry limit.
 */
float valuesB[],positionsB[];
DescWin realWin, imagWin, yLabelWin, xLabelWin, cornerLabelWin;
DescWin gridWin, savedPlotWin, spareWin;
DescWin cornerWin, plotWin, scratchWin, workWin;
CPLX64 cpl;
CINT64 marginCi;
float rangeMin, rangeOrigin, rangeSpan, scaleX;
float paddedHigh, lowBound, highBound, spanY;
float rangeMax, scaleY;
int fixResult, stepMult;
int tickIndex, tickIndexY;
float tmpStep, stepValue, minTick;
int mIndexA;
int mIndexB;
int nIndexA;
int nIndexB;
int nSlotA;
int nSlotB;
int qIndexA;
int qIndexB;
int qIndexC;
int qIndexD;
int qSlot, rSlot;
int sIndexA;
int sIndexB;
int sIndexC;
int sSlotA;
int sSlotB;
int sIndexD;
int tIndexA;
int tIndexB;
int tSlotA;
int tSlotB;
int tIndexC;
int tIndexD;
int tSlotC;
int uIndexA;
int uIndexB;
int uSlot;
/**
 * Horizontal 0..1 position of each of the 129 bins, filled by the real-curve loop and read again
 * by the imaginary-curve loop.
 */
float xPositions[];
int uCounter;
int vCounter;
int wCounter;
int xCounter;
float invAmplitude;

// Constantes
int phaseStart, phaseStep;
float freqScale, gainFactor;
float posInfinity, negInfinity;
CINT64 cutOffset;
float zeroValue, oneValue, zeroFloor;
float rangeEpsilon;
float xStepInit, xStepFactors[], xCeilBias;
float yStepInit, yStepFactors[], yCeilBias;
/**
 * yMinTicks and maxTicks bound the tick count from below and above, so at least one and at most 20
 * grid lines are drawn.
 */
float yRoundBias, yTickEpsilon, yDirThreshold, yMinTicks[];
float maxTicks;
float yFlipBase, gridLineStart, gridLineEnd, gridColor;
float xRoundBias, xTickEpsilon, xDirThreshold, xMinTicks[];
float xFlipBase, vGridStart, vGridEnd;
float unitHeight, xLabelY, yLabelX, yAxisStart, yAxisEnd;
int yAxisX, yTickStartX, yTickEndX, xTickStartY, xTickEndY;
float axisColor, xSpan;
float realStartY, realStartIndex, realStartX, realStartColor, realColor;
float imagStartY, imagStartX, imagStartColor, imagColor;
int xAxisY;
float xAxisFrom, xAxisTo, invNumerator;

/* compteurs de boucles */
int loopI, loopJ;


 public void init(Simple__S sm1, Applet a, Utildraw ud) {
 		sm=sm1;

  signalBuffer = new float[256];
  spectrum = new CPLX64[129];
  // The transform writes into existing CPLX64 objects, so all 129 slots (256/2 + 1 bins of a real
  // 256-point input) must be allocated here.
  i=0;while (i<129)	spectrum[i++]=new CPLX64();
  spectrumImag = new float[129];
  countsB = new float[1];
  realWin=new DescWin();
  imagWin=new DescWin();
  countsA = new float[1];
  valuesA = new float[20];
  positionsA = new float[20];
  yLabelWin=new DescWin();
  xLabelWin=new DescWin();
  cornerLabelWin=new DescWin();
  valuesB = new float[20];
  positionsB = new float[20];
  gridWin=new DescWin();
  savedPlotWin=new DescWin();
  cornerWin=new DescWin();
  plotWin=new DescWin();
  scratchWin=new DescWin();
  workWin=new DescWin();
  cpl=new CPLX64();
  marginCi=new CINT64();
  xPositions = new float[129];
  phaseStart = 1073197488;
  phaseStep = 515396064;
  freqScale = 1.4629181e-09F;
  gainFactor = 3.0F;
  posInfinity = 1E30F;
  negInfinity = -1E30F;
  // Offset passed to ci8_rect_cut_in_4 when splitting sm.descWindow into four sub-windows.
  cutOffset = new CINT64(-10, -10);
  zeroValue = 0.0F;
  oneValue = 1.0F;
  zeroFloor = 0.0F;
  rangeEpsilon = 0.001F;
  xStepInit = 1E30F;
  xStepFactors = new float[3];
  xStepFactors[0] = 1.0F;
  xStepFactors[1] = 2.0F;
  xStepFactors[2] = 5.0F;
  // Added to a log10 before truncation so the exponent is pushed up by almost one, giving a
  // candidate step no smaller than the target spacing.
  xCeilBias = 0.99999F;
  yStepInit = 1E30F;
  yStepFactors = new float[3];
  yStepFactors[0] = 1.0F;
  yStepFactors[1] = 2.0F;
  yStepFactors[2] = 5.0F;
  yCeilBias = 0.99999F;
  // Added to the step mantissa before truncation so a value such as 1.9999 still yields the
  // integer multiplier 2.
  yRoundBias = 0.1F;
  yTickEpsilon = 1e-05F;
  yDirThreshold = 0.0F;
  yMinTicks = new float[1];
  yMinTicks[0] = 1.0F;
  maxTicks = 20.0F;
  yFlipBase = 1.0F;
  gridLineStart = 0.0F;
  gridLineEnd = 1.0F;
  gridColor = 0.2F;
  xRoundBias = 0.1F;
  xTickEpsilon = 1e-05F;
  xDirThreshold = 0.0F;
  xMinTicks = new float[1];
  xMinTicks[0] = 1.0F;
  xFlipBase = 1.0F;
  vGridStart = 0.0F;
  vGridEnd = 1.0F;
  unitHeight = 1.0F;
  xLabelY = 0.0F;
  yLabelX = 0.0F;
  yAxisStart = 0.0F;
  yAxisEnd = 1.0F;
  // Pixel offsets handed to coord_int for the y axis, its ticks and the x ticks, positioned
  // relative to the label windows' edges.
  yAxisX = -1;
  yTickStartX = -2;
  yTickEndX = -4;
  xTickStartY = -4;
  xTickEndY = -1;
  axisColor = 1.0F;
  xSpan = 1.0F;
  realStartY = 0.0F;
  realStartIndex = 0.0F;
  realStartX = 0.0F;
  realStartColor = 0.0F;
  realColor = 0.9F;
  imagStartY = 0.0F;
  imagStartX = 0.0F;
  imagStartColor = 0.0F;
  imagColor = 1.0F;
  xAxisY = -1;
  xAxisFrom = 1.0F;
  xAxisTo = 0.0F;
  invNumerator = 1.0F;

}


/* traitement de la methode */
public void process(Applet a, Graphics g, Utildraw ud) throws Exception {
  // A fresh random seed on every call, so the noise differs between redraws while the sine stays
  // the same.
  seed = (int) (Math.random()*100000);
  amplitude = sm.noiseSlider.valeur;
  phase = phaseStart; gaussSeed = seed;
  sampleIndex = 0;
	// Generates 256 samples: a sine whose phase advances by phaseStep each step, plus Gaussian
	// noise scaled by the slider amplitude; with amplitude 0 the buffer is the pure sine times
	// gainFactor.
	for(loopI = 256; loopI > 0; loopI--)
    	{
     	// seed is borrowed here to hold the next phase; phase itself must keep its current value
     	// until the sample below is computed.
     	seed = phase+phaseStep;
        // r4_gauss returns both a Gaussian value (f) and the next seed (i); chaining i into
        // gaussSeed gives each sample a new value.
        temp=Utilmust.r4_gauss(gaussSeed);
        tempI= temp.i;
        tempF= temp.f;
     	signalBuffer[sampleIndex] = (float)Math.sin(phase*freqScale)*gainFactor +tempF*amplitude;
     	phase = seed;
     	gaussSeed = tempI;
     	sampleIndex++;
    	}

     // FFT du signal
     tempI = gaussSeed;
     // Fills spectrum[0..128] from the 256 real samples; only these bins are read afterwards.
     Utilmust.r4c8_tf(signalBuffer,0,256,1,spectrum,0);


    // Start values of 1e30 and -1e30 make sure the first bin replaces both extremes.
    scratchB=posInfinity;scratchA=negInfinity;
    // Copies real and imaginary parts into flat arrays and tracks one common minimum and maximum
    // over both, so the two curves share one vertical scale.
    for(spectrumIndex=0,bufferIndex=0,imagIndex=0,loopI = 129;loopI>0;spectrumIndex++,bufferIndex++,imagIndex++,loopI--)
    {

    spectrumImag[imagIndex] = spectrum[spectrumIndex].i;
    signalBuffer[bufferIndex]  = spectrum[spectrumIndex].r;
    tempF=spectrumImag[imagIndex]<=signalBuffer[bufferIndex]?spectrumImag[imagIndex]:signalBuffer[bufferIndex];
    minValue=scratchB<=tempF?scratchB:tempF;
    tempF=signalBuffer[bufferIndex]>spectrumImag[imagIndex]?signalBuffer[bufferIndex]:spectrumImag[imagIndex];
    maxValue=scratchA>tempF?scratchA:tempF;
    scratchB=minValue;scratchA=maxValue;
    }
    // After this swap maxValue holds the overall smallest value and minValue the overall largest;
    // the range code below reads them in that order.
    maxValue=scratchB;
    minValue=scratchA;

///fenetre de dessin
  ud.rect(a,sm.descWindow,178,59,539,210);
  ud.ci8_rect_cut_in_4(cutOffset,sm.descWindow,cornerWin,plotWin,scratchWin,workWin);
  cpl.r=34;cpl.i=21;
  // Fills marginCi from the pair (34, 21) in cpl; that margin then splits workWin into label
  // windows and the plotting area.
  Utilmust.fix(marginCi,cpl);
  ud.ci8_rect_cut_in_4(marginCi,workWin,yLabelWin,scratchWin,xLabelWin,cornerLabelWin);
  ud.rect_equal(workWin,scratchWin);
  ud.rect_equal(plotWin,scratchWin);
  ry1=ud.coord_float_limit(zeroValue,workWin.bottom,workWin.top);
  ry2=ud.coord_float_limit(oneValue,workWin.bottom,workWin.top);
  rx1=ud.coord_float_limit(oneValue,workWin.left,workWin.right);
  rx2=ud.coord_float_limit(zeroValue,workWin.left,workWin.right);
  // Clears the whole workWin (0..1 in both directions) with colour zeroFloor before any grid or
  // curve is drawn.
  ud.fill_rect(ry1,ry2,rx1,rx2,workWin,zeroFloor);
  ud.rect_equal(workWin,plotWin);
  ud.rect_equal(plotWin,workWin);
  plotWin.b_color=(int)(zeroFloor*Extint.NOIR);

///grapheur 1

    ud.rect_equal(gridWin,plotWin);
    ud.rect_equal(savedPlotWin,plotWin);
    // Window edges in pixels are parked in reused fields; gaussSeed becomes the plot height
    // (bottom minus top), and tempI later becomes its width.
    stepMult=gridWin.left;
    seed=gridWin.top;
    fixResult=gridWin.right;
    phase=gridWin.bottom;
    gaussSeed=phase-seed;
    tmpStep=129.0F;
    stepValue=tmpStep-1.0F;
    tmpStep=0.00390625F;
    // The x data range is 128 * (1/256) = 0.5, so bins 0..128 map to 0..0.5 and rangeSpan is 0.5.
    minTick=stepValue*tmpStep;
    rangeOrigin=0.0F;
    tempF=minTick+rangeOrigin;
    rangeMin=rangeOrigin<=tempF?rangeOrigin:tempF;
    rangeMax=rangeOrigin>tempF?rangeOrigin:tempF;
    rangeSpan=rangeMax-rangeMin;
    cpl.r=56.0F;
    cpl.i=34.0F;
    minTick=cpl.r;
    tempI=fixResult-stepMult;
    stepValue=Utilmust.div(minTick,tempI);
    // scaleX is the data distance spanned by 56 pixels horizontally; scaleY below is the same for
    // 34 pixels vertically. These are the target tick spacings.
    scaleX=rangeSpan*stepValue;
    minTick=minValue+rangeEpsilon;
    // When every value is equal the range is widened by rangeEpsilon on each side, e.g. min = max
    // = 2 gives 1.999..2.001, so spanY is never zero.
    stepMult=maxValue==minValue?1:0;
    paddedHigh=stepMult==0?minValue:minTick;
    minTick=maxValue-rangeEpsilon;
    scratchA=stepMult==0?maxValue:minTick;
    lowBound=scratchA<=paddedHigh?scratchA:paddedHigh;
    highBound=scratchA>paddedHigh?scratchA:paddedHigh;
    spanY=highBound-lowBound;
    minTick=cpl.i;
    stepValue=Utilmust.div(minTick,gaussSeed);
    scaleY=spanY*stepValue;

    // pas des graduations en x : plus petit de 1, 2 ou 5 fois une puissance de 10
    minTick=xStepInit;
    // Builds candidate steps 1, 2 and 5 times a power of ten, each at least the target spacing,
    // and keeps the smallest; xStepInit of 1e30 guarantees the first candidate is taken.
    for(tickIndex=0,loopI=3;loopI>0;tickIndex++,loopI--)
    {
    stepValue=Utilmust.div(scaleX,xStepFactors[tickIndex]);
    tmpStep=Utilmust.log10(stepValue);
    stepValue=tmpStep+xCeilBias;
    stepMult=Utilmust.r4i4_FIX(stepValue);
    stepValue=(float)Math.pow(10.0,stepMult);
    tmpStep=stepValue*xStepFactors[tickIndex];
    stepValue=minTick<=tmpStep?minTick:tmpStep;
    minTick=stepValue;
    }
    stepValue=minTick;

    // pas des graduations en y
    minTick=yStepInit;
    for(tickIndexY=0,loopI=3;loopI>0;tickIndexY++,loopI--)
    {
    tmpStep=Utilmust.div(scaleY,yStepFactors[tickIndexY]);
    scaleX=Utilmust.log10(tmpStep);
    tmpStep=scaleX+yCeilBias;
    stepMult=Utilmust.r4i4_FIX(tmpStep);
    tmpStep=(float)Math.pow(10.0,stepMult);
    scaleX=tmpStep*yStepFactors[tickIndexY];
    tmpStep=minTick<=scaleX?minTick:scaleX;
    minTick=tmpStep;
    }
    tmpStep=minTick;
    // Splits the step into a power of ten (scaleY) and an integer multiplier (stepMult). E.g. step
    // 2: log10 is 0.301, truncated to 0, scaleY = 1, 2 + 0.1 truncated gives stepMult 2.
    maxValue=Utilmust.log10(tmpStep);
    fixResult=Utilmust.r4i4_FIX(maxValue);
    scaleY=(float)Math.pow(10.0,fixResult);
    maxValue=Utilmust.div(tmpStep,scaleY);
    tmpStep=maxValue+yRoundBias;
    stepMult=Utilmust.r4i4_FIX(tmpStep);
    tmpStep=stepMult*scaleY;
    // Finds the first and last multiples of the step inside lowBound..highBound and their count.
    // E.g. 0.3..7 with step 2: last = 3, first = 1, count = 3, ticks at 2, 4 and 6.
    maxValue=Utilmust.div(highBound,tmpStep);
    tmpStep=maxValue+yTickEpsilon;
    fixResult=Utilmust.r4i4_FIX(tmpStep);
    tmpStep=fixResult;
    highBound=Utilmust.div(lowBound,scaleY);
    maxValue=Utilmust.div(highBound,stepMult);
    highBound=maxValue-yTickEpsilon;
    fixResult=Utilmust.r4i4_FIX(highBound);
    highBound=fixResult;
    maxValue=highBound+1.0F;
    highBound=tmpStep-maxValue;
    minTick=highBound+1.0F;
    scaleX=maxValue*stepMult;
    tmpStep=paddedHigh-scratchA;
    // fixResult picks the direction of the vertical mapping: it is 1 only when paddedHigh exceeds
    // scratchA, otherwise positions are flipped as 1 minus the fraction.
    fixResult=tmpStep>yDirThreshold?1:0;

    // lignes horizontales de la grille
    for(mIndexA=0,mIndexB=0,nIndexA=0,nIndexB=0,loopI = 1;loopI>0;mIndexA++,mIndexB++,nIndexA++,nIndexB++,loopI--)
    {
    // Count clamped to 1..20 so it fits the 20-entry arrays; this means at least one line is drawn
    // even if no multiple lies in range.
    tmpStep=yMinTicks[mIndexA]>minTick?yMinTicks[mIndexA]:minTick;
    countsA[mIndexB]=maxTicks<=tmpStep?maxTicks:tmpStep;
    tmpStep=scaleX;
    nSlotA=nIndexA;
    nSlotB=nIndexB;
    if(countsA[mIndexB]!=0.0F)
    {
    for(loopJ=(int)countsA[mIndexB];loopJ>0;nSlotA++,nSlotB++,loopJ--)
    {
    // Tick value is the running multiplier times the power of ten; its position is its fraction of
    // spanY above lowBound.
    valuesA[nSlotA]=tmpStep*scaleY;
    highBound=valuesA[nSlotA]-lowBound;
    maxValue=Utilmust.div(highBound,spanY);
    highBound=yFlipBase-maxValue;
    positionsA[nSlotB]=fixResult==0?highBound:maxValue;
    ry1=ud.coord_float_limit(positionsA[nSlotB],gridWin.bottom,gridWin.top);
    ry2=ud.coord_float_limit(positionsA[nSlotB],gridWin.bottom,gridWin.top);
    rx1=ud.coord_float_limit(gridLineStart,gridWin.left,gridWin.right);
    rx2=ud.coord_float_limit(gridLineEnd,gridWin.left,gridWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,gridWin,gridColor);
    highBound=tmpStep+stepMult;
    tmpStep=highBound;
    }
    }
    highBound=tmpStep;
    }

    // Same first/last/count computation as for y, on the x range 0..0.5; tmpStep keeps the power
    // of ten and scaleY the first tick in units of it.
    spanY=Utilmust.log10(stepValue);
    fixResult=Utilmust.r4i4_FIX(spanY);
    tmpStep=(float)Math.pow(10.0,fixResult);
    spanY=Utilmust.div(stepValue,tmpStep);
    stepValue=spanY+xRoundBias;
    stepMult=Utilmust.r4i4_FIX(stepValue);
    stepValue=stepMult*tmpStep;
    spanY=Utilmust.div(rangeMax,stepValue);
    stepValue=spanY+xTickEpsilon;
    fixResult=Utilmust.r4i4_FIX(stepValue);
    stepValue=fixResult;
    spanY=Utilmust.div(rangeMin,tmpStep);
    highBound=Utilmust.div(spanY,stepMult);
    spanY=highBound-xTickEpsilon;
    fixResult=Utilmust.r4i4_FIX(spanY);
    spanY=fixResult;
    highBound=spanY+1.0F;
    spanY=stepValue-highBound;
    minTick=spanY+1.0F;
    scaleY=highBound*stepMult;
    stepValue=tempF-rangeOrigin;
    // tempF - rangeOrigin is 0.5, which is positive, so x positions are not flipped.
    fixResult=stepValue>xDirThreshold?1:0;

    // lignes verticales de la grille
    for(qIndexA=0,qIndexB=0,qIndexC=0,qIndexD=0,loopI = 1;loopI>0;qIndexA++,qIndexB++,qIndexC++,qIndexD++,loopI--)
    {
    stepValue=xMinTicks[qIndexA]>minTick?xMinTicks[qIndexA]:minTick;
    countsB[qIndexB]=maxTicks<=stepValue?maxTicks:stepValue;
    stepValue=scaleY;
    qSlot=qIndexC;
    rSlot=qIndexD;
    if(countsB[qIndexB]!=0.0F)
    {
    for(loopJ=(int)countsB[qIndexB];loopJ>0;qSlot++,rSlot++,loopJ--)
    {
    valuesB[qSlot]=stepValue*tmpStep;
    spanY=valuesB[qSlot]-rangeMin;
    highBound=Utilmust.div(spanY,rangeSpan);
    spanY=xFlipBase-highBound;
    positionsB[rSlot]=fixResult==0?spanY:highBound;
    ry1=ud.coord_float_limit(vGridStart,gridWin.bottom,gridWin.top);
    ry2=ud.coord_float_limit(vGridEnd,gridWin.bottom,gridWin.top);
    rx1=ud.coord_float_limit(positionsB[rSlot],gridWin.left,gridWin.right);
    rx2=ud.coord_float_limit(positionsB[rSlot],gridWin.left,gridWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,gridWin,gridColor);
    spanY=stepValue+stepMult;
    stepValue=spanY;
    }
    }
    spanY=stepValue;
    }
    ud.rect_equal(workWin,savedPlotWin);
    ud.rect_equal(realWin,workWin);
    ud.rect_equal(imagWin,workWin);
    minTick=paddedHigh-scratchA;
    // Factor that maps a value to 0..1 of the plot height, used by both curves below.
    scratchB=Utilmust.div(unitHeight,minTick);
    // decalage des etiquettes
    cpl.r = -23.0F;
    cpl.i = -6.0F;
    tmpStep=cpl.i;
    // Label offsets of -23 and -6 pixels are converted to fractions of the plot width and height
    // by dividing by tempI and gaussSeed.
    minTick=Utilmust.div(tmpStep,gaussSeed);
    tmpStep=cpl.r;
    stepValue=Utilmust.div(tmpStep,tempI);

    // etiquettes de l'axe des x
    for(sIndexA=0,sIndexB=0,sIndexC=0,loopI=1;loopI>0;sIndexA++,sIndexB++,sIndexC++,loopI--)
    {
    sSlotA=sIndexA;
    sSlotB=sIndexC;
    if(countsB[sIndexB]!=0.0F)
    {
    for(loopJ=(int)countsB[sIndexB];loopJ>0;sSlotA++,sSlotB++,loopJ--)
    {
    // Each x label is placed at its tick position shifted by the horizontal offset, and shows the
    // matching tick value.
    tmpStep=positionsB[sSlotA]+stepValue;
    ry1=ud.coord_float(xLabelY,xLabelWin.bottom,xLabelWin.top);
    rx1=ud.coord_float(tmpStep,xLabelWin.left,xLabelWin.right);
    ud.disp_data(rx1,ry1,xLabelWin,valuesB[sSlotB],sm.font0,12,98537736,369);
    }
    }
    }

    // etiquettes de l'axe des y
    for(sIndexD=0,tIndexA=0,tIndexB=0,loopI=1;loopI>0;sIndexD++,tIndexA++,tIndexB++,loopI--)
    {
    tSlotA=sIndexD;
    tSlotB=tIndexB;
    if(countsA[tIndexA]!=0.0F)
    {
    for(loopJ=(int)countsA[tIndexA];loopJ>0;tSlotA++,tSlotB++,loopJ--)
    {
    // Y labels are shifted by the vertical offset and placed at yLabelX inside yLabelWin.
    stepValue=positionsA[tSlotA]+minTick;
    ry1=ud.coord_float(stepValue,yLabelWin.bottom,yLabelWin.top);
    rx1=ud.coord_float(yLabelX,yLabelWin.left,yLabelWin.right);
    ud.disp_data(rx1,ry1,yLabelWin,valuesA[tSlotB],sm.font0,12,98546696,369);
    }
    }
    }

    // axe des y et ses tics
    ry1=ud.coord_float_limit(yAxisStart,yLabelWin.bottom,yLabelWin.top);
    ry2=ud.coord_float_limit(yAxisEnd,yLabelWin.bottom,yLabelWin.top);
    rx1=ud.coord_int(yAxisX,yLabelWin.left,yLabelWin.right);
    rx2=ud.coord_int(yAxisX,yLabelWin.left,yLabelWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,yLabelWin,yAxisEnd);
    for(tIndexC=0,tIndexD=0,loopI=1;loopI>0;tIndexC++,tIndexD++,loopI--)
    {
    tSlotC=tIndexC;
    if(countsA[tIndexD]!=0.0F)
    {
    for(loopJ=(int)countsA[tIndexD];loopJ>0;tSlotC++,loopJ--)
    {
    ry1=ud.coord_float_limit(positionsA[tSlotC],yLabelWin.bottom,yLabelWin.top);
    ry2=ud.coord_float_limit(positionsA[tSlotC],yLabelWin.bottom,yLabelWin.top);
    rx1=ud.coord_int(yTickStartX,yLabelWin.left,yLabelWin.right);
    rx2=ud.coord_int(yTickEndX,yLabelWin.left,yLabelWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,yLabelWin,yAxisEnd);
    }
    }
    }

    // tics de l'axe des x
    for(uIndexA=0,uIndexB=0,loopI=1;loopI>0;uIndexA++,uIndexB++,loopI--)
    {
    uSlot=uIndexA;
    if(countsB[uIndexB]!=0.0F)
    {
    for(loopJ=(int)countsB[uIndexB];loopJ>0;uSlot++,loopJ--)
    {
    // Each x tick is a short vertical stroke between xTickStartY and xTickEndY at the stored x
    // position.
    ry1=ud.coord_int(xTickStartY,xLabelWin.bottom,xLabelWin.top);
    ry2=ud.coord_int(xTickEndY,xLabelWin.bottom,xLabelWin.top);
    rx1=ud.coord_float_limit(positionsB[uSlot],xLabelWin.left,xLabelWin.right);
    rx2=ud.coord_float_limit(positionsB[uSlot],xLabelWin.left,xLabelWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,xLabelWin,axisColor);
    }
    }
    }

    // courbe de la partie reelle
    stepValue=129.0F;
    tmpStep=stepValue-1.0F;
    // Horizontal step per bin is xSpan / 128, so bin k sits at k/128 (bin 64 at 0.5).
    minTick=Utilmust.div(xSpan,tmpStep);
    stepValue=realStartY;
    tmpStep=realStartIndex;
    scaleY=realStartX;
    spanY=realStartColor;
    // Each pass draws from the previous point to the current one and then makes the current point
    // the previous. The first segment starts at (realStartY, realStartX) in realStartColor; every
    // later segment uses realColor.
    for(uCounter=0,vCounter=0,loopI=129;loopI>0;uCounter++,vCounter++,loopI--)
    {
    highBound=signalBuffer[uCounter]-scratchA;
    lowBound=highBound*scratchB;
    highBound=stepValue;
    xPositions[vCounter]=tmpStep*minTick;
    paddedHigh=scaleY;
    scaleX=spanY;
    ry1=ud.coord_float_limit(lowBound,realWin.bottom,realWin.top);
    ry2=ud.coord_float_limit(highBound,realWin.bottom,realWin.top);
    rx1=ud.coord_float_limit(xPositions[vCounter],realWin.left,realWin.right);
    rx2=ud.coord_float_limit(paddedHigh,realWin.left,realWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,realWin,scaleX);
    highBound=lowBound;
    lowBound=tmpStep+1.0F;
    paddedHigh=xPositions[vCounter];
    scaleX=realColor;
    rangeSpan=scaleX;
    stepValue=highBound;
    tmpStep=lowBound;
    scaleY=paddedHigh;
    spanY=rangeSpan;
    }
    minTick=spanY;

    // courbe de la partie imaginaire
    ud.rect_equal(workWin,imagWin);
    minTick=imagStartY;
    stepValue=imagStartX;
    tmpStep=imagStartColor;
    // Same previous-to-current segment scheme as the real curve: the first segment uses
    // imagStartColor and later ones imagColor.
    for(wCounter=0,xCounter=0,loopI=129;loopI>0;wCounter++,xCounter++,loopI--)
    {
    scaleY=spectrumImag[wCounter]-scratchA;
    spanY=scaleY*scratchB;
    scaleY=minTick;
    highBound=stepValue;
    lowBound=tmpStep;
    ry1=ud.coord_float_limit(spanY,workWin.bottom,workWin.top);
    ry2=ud.coord_float_limit(scaleY,workWin.bottom,workWin.top);
    rx1=ud.coord_float_limit(xPositions[xCounter],workWin.left,workWin.right);
    rx2=ud.coord_float_limit(highBound,workWin.left,workWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,workWin,lowBound);
    scaleY=spanY;
    spanY=xPositions[xCounter];
    highBound=imagColor;
    lowBound=highBound;
    minTick=scaleY;
    stepValue=spanY;
    tmpStep=lowBound;
    }
    scaleY=minTick;
    minTick=tmpStep;

    // axe des x
    ry1=ud.coord_int(xAxisY,xLabelWin.bottom,xLabelWin.top);
    ry2=ud.coord_int(xAxisY,xLabelWin.bottom,xLabelWin.top);
    rx1=ud.coord_float_limit(xAxisFrom,xLabelWin.left,xLabelWin.right);
    rx2=ud.coord_float_limit(xAxisTo,xLabelWin.left,xLabelWin.right);
    ud.draw_line(ry1,ry2,rx1,rx2,xLabelWin,axisColor);
    // The reciprocal of the noise amplitude is displayed next to the amplitude itself; both go
    // through disp_tab with fixed screen boxes.
    invAmplitude=Utilmust.div(invNumerator,amplitude);
    ud.disp_tab(sm,a,13312320,invAmplitude,83,51,125,72,sm.font1);
    ud.disp_tab(sm,a,13312240,amplitude,119,83,161,104,sm.font1);
 }

}
