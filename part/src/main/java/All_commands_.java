/*
 * Generates 256 samples of a half-wave rectified sine, optionally with seeded gaussian noise, then
 * applies gain and offset, all driven by sharedState controls. process runs the samples through
 * r4c8_tf and then c8r4_tfi. It draws the returned samples in timeWindow as a normalised curve
 * with 1/2/5-spaced ticks, labels and grid lines. It then plots the real parts of the 129
 * transform bins in spectrumWindow with their own ticks. init must run before process, because it
 * allocates every buffer and window that process writes into and sets the drawing constants.
 * Working values live in instance fields that process reuses for unrelated purposes, so a field's
 * meaning depends on the step being read.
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

/**
 * Builds a rectified sine signal (optionally with gaussian noise), passes it
 * through a forward and inverse transform, and plots the time signal and the
 * real part of its spectrum with graduated axes.
 */
public class All_commands_ extends Solridor {
    
    /**
     * Gives process its control values (frequencySlider, phaseField, amplitudeField, snrField,
     * noiseCheckbox, gainList, offsetUpDown, pointsField), its fonts, and the two windows
     * timeWindow and spectrumWindow, whose geometry process sets itself with utildraw.rect on each
     * call.
     */
    All_commands__S sharedState;
    
    /**
     * Read from frequencySlider at the start of each process call and shown again at the end in a
     * fixed screen box.
     */
    float frequency;
    /**
     * Per-sample phase increment in accumulator units, where 2^32 units make one full turn. Later
     * reused to hold window extents.
     */
    int offsetIndex;
    /**
     * Radians per accumulator unit, 2π / 2^32, while samples are generated. Afterwards it is
     * reused as min-tracking and tick-position scratch.
     */
    float angularStep;
    /**
     * Holds the starting phase index, then the gaussian seed that each r4_gauss call hands to the
     * next, and later window edges.
     */
    int startSample;
    float scratchA;
    float scratchB;
    float cycleRatio;
    float scratchC;
    float scratchD;
    int intScratchB;
    float phaseCount;
    float phaseOffset;
    float sineScale;
    /**
     * Fresh on every process call, so the noise sequence differs on each redraw. It is also
     * displayed in a fixed box near the end of process.
     */
    int randomSeed;
    int modeFlag;
    float gainFactor;
    float baseOffset;
    int sampleIndex;
    /**
     * Holds the 256 generated samples, which the inverse transform then overwrites. After that it
     * holds the normalised x coordinates that are passed to courb45.
     */
    float[] sampleBuffer;
    int bufferPos;
    int gaussIndex;
    float gaussFraction;
    float tmpValue;
    float tmpValue2;
    int signFlag;
    float tmpValue3;
    /**
     * Holds the transform output. One bin per entry, 129 = 256 / 2 + 1, and only the real part of
     * each entry is plotted.
     */
    CPLX64[] complexBuffer;
    DescWin plotWindow;
    DescWin plotWindowB;
    float[] minValues;
    float[] maxValues;
    float[] scaledLengths;
    float[] rangeValues;
    float[] lowValues;
    float[] highValues;
    float[] pointsA;
    float[] xHighValues;
    float[] xLowValues;
    float[] pointsB;
    /**
     * Point count of the time curve taken from pointsField. It bounds every loop over pointsA,
     * pointsB and pointsC in the time plot.
     */
    float[] countsA;
    float[] xMinValues;
    float[] xMaxValues;
    float[] xRangeValues;
    float[] xScaledLengths;
    DescWin windowA;
    DescWin windowB;
    DescWin windowC;
    DescWin windowD;
    DescWin mainWindow;
    DescWin altWindow;
    DescWin windowE;
    CPLX64 complexValue;
    float labelYValue;
    float labelXValue;
    float labelSpan;
    float labelXPos;
    float labelYScale;
    float labelYSpan;
    float labelYPos;
    float labelXCoord;
    CPLX64 complexRange;
    CINT64 intRangeA;
    CINT64 intRangeB;
    DescWin windowF;
    DescWin windowG;
    float valueX;
    float valueY;
    float limit;
    int indexA;
    int indexB;
    int indexC;
    int indexD;
    int indexE;
    int indexF;
    int indexG;
    int countIndex;
    float[] pointsC;
    float minAcc;
    float maxAcc;
    int copyIndex;
    int dstIndex;
    float minCandidate;
    float minAdjusted;
    float maxAdjusted;
    float accumulator;
    int indexH;
    int indexI;
    int indexJ;
    int indexK;
    int indexL;
    int indexM;
    int indexN;
    int indexO;
    float minRun;
    float runCounter;
    int pointPtr;
    float nextCounter;
    float tmpQ;
    float curCounter;
    float curMax;
    float curMaxAdjusted;
    float curMinAdjusted;
    /**
     * First the running minimum of the 1/2/5 step search, then the time plot's vertical tick
     * count, which the label loop near the end reads back.
     */
    float[] limitBuffer;
    int indexP;
    int indexQ;
    /**
     * Holds the final vertical step of the time plot until the horizontal tick loop overwrites it
     * with the horizontal tick count.
     */
    float[] rangeBuffer;
    int indexR;
    int indexS;
    int indexT;
    int indexU;
    int indexV;
    int indexW;
    int indexX;
    int indexY;
    int indexZ;
    int indexAa;
    int indexAb;
    int indexAc;
    int indexAd;
    int indexAe;
    int indexAf;
    int indexAg;
    /**
     * Tick values and their window fractions for the vertical axis of the time plot. Their 20
     * slots match the maxLimit cap on the tick count.
     */
    float[] segmentValues;
    float[] segmentOffsets;
    int indexAh;
    int indexAi;
    int indexAj;
    int indexAk;
    int indexAl;
    int indexAm;
    int indexAn;
    int indexAo;
    int indexAp;
    float logValue;
    float stepBase;
    float stepRounded;
    float stepScaled;
    float stepRatio;
    float stepRatioRounded;
    float stepFloor;
    float stepLow;
    float stepLowRatio;
    float stepLowRounded;
    float stepLowFloor;
    float stepLowNext;
    float stepSpan;
    float valueSpan;
    int indexAq;
    int indexAr;
    int indexAs;
    int indexAt;
    float clampedLimit;
    float segmentStart;
    int indexAu;
    int indexAv;
    float segmentDelta;
    float segmentRatio;
    float segmentComplement;
    float segmentNext;
    float segmentEnd;
    /**
     * Window fractions of the horizontal ticks of the time plot. They are filled in the label pass
     * and reread when the tick marks are drawn.
     */
    float[] transformedValues;
    int indexAw;
    int indexAx;
    int indexAy;
    int indexAz;
    int indexBa;
    int indexBb;
    int indexBc;
    int indexBd;
    float powerScale;
    float logSegmentStart;
    float logRaw;
    float logRatio;
    float logPower;
    float logRatioB;
    float logRatioFloor;
    float segmentDeltaB;
    int indexBe;
    int indexBf;
    int indexBg;
    float clampedLimitB;
    float segmentStartB;
    int indexBh;
    float segmentRatioB;
    int indexBi;
    int indexBj;
    int indexBk;
    int indexBl;
    int indexBm;
    DescWin windowH;
    int indexBn;
    int indexBo;
    int indexBp;
    int indexBq;
    int indexBr;
    int indexBs;
    int indexBt;
    int indexBu;
    int indexBv;
    int indexBw;
    int indexBx;
    int indexBy;
    int indexBz;
    int indexCa;
    int indexCb;
    int indexCc;
    int indexCd;
    int indexCe;
    int indexCf;
    int indexCg;
    int indexCh;
    float clampedMaxB;
    float rangeMax;
    float rangeMin;
    float rangeMaxPadded;
    float curMinB;
    int indexCi;
    float scaledValue;
    float minStepB;
    float segmentLowB;
    float segmentHighB;
    float rangeMinAdjusted;
    DescWin windowI;
    DescWin windowJ;
    DescWin windowK;
    DescWin windowL;
    DescWin windowM;
    DescWin windowN;
    int indexCj;
    int indexCk;
    float pixelY;
    float pixelXB;
    float pixelXC;
    float pixelYB;
    float logStepTop;
    float tickValue;
    float tickScaled;
    float tickWork;
    int indexCl;
    float tickWorkB;
    int indexCm;
    float tickWorkC;
    int indexCn;
    float zeroA;
    float zeroB;
    float oneA;
    float fillAlpha;
    float labelXOffset;
    String amplLabel;
    float labelYOffsetB;
    String timeLabel;
    float zeroC;
    float oneB;
    float fillAlphaB;
    float zeroD;
    float lowestInit;
    float highestInit;
    float epsilonA;
    float highestInitB;
    float zeroE;
    float lowestInitB;
    float epsilonB;
    float zeroF;
    float oneC;
    int minusOneA;
    float highestInitC;
    /**
     * The 1, 2 and 5 mantissas tried by each tick-step search. The smallest resulting step that is
     * large enough wins.
     */
    float[] tickFactorsA;
    float tickRoundingA;
    float highestInitD;
    float[] tickFactorsB;
    float tickRoundingB;
    float roundingOffsetA;
    float smallEpsilonA;
    float zeroG;
    float[] unitFactors;
    /**
     * Upper bound on the tick count of each time-plot axis, and so on how many slots of
     * segmentValues, segmentOffsets and transformedValues get written.
     */
    float maxLimit;
    float oneD;
    int minusTwo;
    int minusFour;
    float zeroH;
    float oneE;
    float lineAlpha;
    float roundingOffsetB;
    float smallEpsilonB;
    float zeroI;
    float[] unitFactorsB;
    float oneF;
    float zeroJ;
    float zeroK;
    float oneG;
    int minusFourB;
    int minusOneB;
    float lineAlphaB;
    float oneH;
    float oneI;
    int curveParamA;
    int curveParamB;
    int curveParamC;
    float curveParamD;
    float zeroL;
    float zeroM;
    int minusOneC;
    float oneJ;
    float zeroN;
    float highestInitE;
    float lowestInitC;
    float epsilonC;
    float oneK;
    float highestInitF;
    float zeroO;
    float lowestInitD;
    float epsilonD;
    float oneL;
    float zeroP;
    float oneM;
    float fillAlphaC;
    float zeroQ;
    String spaceLabel;
    float zeroR;
    String spaceLabelB;
    float zeroS;
    float zeroT;
    float zeroU;
    float alphaFade;
    float zeroV;
    float oneN;
    int minusOneD;
    float highestInitG;
    float[] tickFactorsC;
    float tickRoundingC;
    float roundingOffsetC;
    float smallEpsilonC;
    float highestInitH;
    float[] tickFactorsD;
    float tickRoundingD;
    float roundingOffsetD;
    float smallEpsilonD;
    float zeroW;
    float oneO;
    int minusTwoB;
    int minusFourB2;
    float zeroX;
    float zeroY;
    float oneP;
    float gridAlpha;
    float zeroZ;
    float oneQ;
    float zeroAa;
    int minusFourC;
    int minusOneE;
    float oneR;
    float zeroAb;
    float oneT;
    int minusOneF;
    float oneS;
    float zeroAd;
    
    int loopCounterA;
    int loopCounterB;
    int loopCounterC;
    /**
     * Allocates every array, complex value and window that process writes into, and sets the
     * drawing constants. Arrays of length one are indexed only at 0 by the single-pass loops in
     * process.
     */
    public void init(All_commands__S sharedState, Applet applet, Utildraw utildraw) {
        this.sharedState = sharedState;
        this.sampleBuffer = new float[256];
        // Each slot gets its own CPLX64, because process reads .r from all 129 entries after the
        // transform. A null slot there would throw.
        this.complexBuffer = new CPLX64[129];
        // i is an inherited loop variable, used here only to fill complexBuffer.
        i = 0;
        while (i < 129) {
            this.complexBuffer[i] = new CPLX64();
            i++;
        }
        this.plotWindow = new DescWin();
        this.minValues = new float[1];
        this.maxValues = new float[1];
        this.scaledLengths = new float[1];
        this.rangeValues = new float[1];
        this.lowValues = new float[1];
        this.highValues = new float[1];
        // The three point arrays hold 256 entries. This is the ceiling on the count read from
        // pointsField, since copy loops write count entries into them.
        this.pointsA = new float[256];
        this.xHighValues = new float[1];
        this.xLowValues = new float[1];
        this.pointsB = new float[256];
        this.countsA = new float[1];
        this.xMinValues = new float[1];
        this.xMaxValues = new float[1];
        this.xRangeValues = new float[1];
        this.xScaledLengths = new float[1];
        this.windowA = new DescWin();
        this.windowB = new DescWin();
        this.windowC = new DescWin();
        this.mainWindow = new DescWin();
        this.altWindow = new DescWin();
        this.windowE = new DescWin();
        this.complexValue = new CPLX64();
        this.complexRange = new CPLX64();
        this.intRangeA = new CINT64();
        this.intRangeB = new CINT64();
        this.windowF = new DescWin();
        this.windowG = new DescWin();
        this.pointsC = new float[256];
        this.limitBuffer = new float[1];
        this.rangeBuffer = new float[1];
        // The 20 tick slots per axis match maxLimit (20), which caps the tick count written by the
        // time-plot loops.
        this.segmentValues = new float[20];
        this.segmentOffsets = new float[20];
        this.transformedValues = new float[20];
        this.windowH = new DescWin();
        this.windowI = new DescWin();
        this.windowJ = new DescWin();
        this.windowK = new DescWin();
        this.windowL = new DescWin();
        this.windowM = new DescWin();
        this.windowN = new DescWin();
        this.zeroA = 0;
        this.zeroB = 0;
        this.oneA = 1;
        // Besides being passed to fill_rect, fillAlpha is multiplied by Extint.NOIR to set the
        // b_color of the copied window. The same pattern repeats for fillAlphaB and fillAlphaC.
        this.fillAlpha = 0.7826087f;
        this.labelXOffset = 16;
        this.amplLabel = "Ampl";
        this.labelYOffsetB = 16;
        this.timeLabel = "Temps (sec)";
        this.zeroC = 0;
        this.oneB = 1;
        this.fillAlphaB = 0.5217391f;
        this.zeroD = 0;
        // Sentinels for the min/max scans: the running maximum starts at -1e30 and the running
        // minimum at 1e30, so the first value replaces each.
        this.lowestInit = -1e+30f;
        this.highestInit = 1e+30f;
        // Padding applied to both ends of a range whose minimum equals its maximum, so the later
        // divisions by the range never see zero.
        this.epsilonA = 0.001f;
        this.highestInitB = 1e+30f;
        this.zeroE = 0;
        this.lowestInitB = -1e+30f;
        this.epsilonB = 0.001f;
        this.zeroF = 0;
        this.oneC = 1;
        this.minusOneA = -1;
        this.highestInitC = 1e+30f;
        this.tickFactorsA = new float[3];
        this.tickFactorsA[0] = 1;
        this.tickFactorsA[1] = 2;
        this.tickFactorsA[2] = 5;
        // Added to a base-10 logarithm before r4i4_FIX so a non-integral positive log rounds up.
        // For example, 0.568 + 0.99999 becomes 1, while an exact 1.0 gives 1.99999 and stays 1.
        this.tickRoundingA = 0.99999f;
        this.highestInitD = 1e+30f;
        this.tickFactorsB = new float[3];
        this.tickFactorsB[0] = 1;
        this.tickFactorsB[1] = 2;
        this.tickFactorsB[2] = 5;
        this.tickRoundingB = 0.99999f;
        // Added to the step mantissa before truncation, so a float result such as 4.9999 still
        // becomes 5 rather than 4.
        this.roundingOffsetA = 0.1f;
        // Nudges the tick-index ratios before truncation. A top value that is an exact multiple of
        // the step then keeps its tick, and the first tick index is taken strictly above the low
        // end.
        this.smallEpsilonA = 0.00001f;
        this.zeroG = 0;
        this.unitFactors = new float[1];
        this.unitFactors[0] = 1;
        this.maxLimit = 20;
        this.oneD = 1;
        // Pixel offsets of the vertical-axis tick marks: each mark runs from -2 to -4 relative to
        // the window's left edge, as coord_int positions.
        this.minusTwo = -2;
        this.minusFour = -4;
        this.zeroH = 0;
        this.oneE = 1;
        // Faint value passed to draw_line for the time plot's grid lines, much lower than the 1
        // used for axis lines and tick marks.
        this.lineAlpha = 0.024844721f;
        this.roundingOffsetB = 0.1f;
        this.smallEpsilonB = 0.00001f;
        this.zeroI = 0;
        this.unitFactorsB = new float[1];
        this.unitFactorsB[0] = 1;
        this.oneF = 1;
        this.zeroJ = 0;
        this.zeroK = 0;
        this.oneG = 1;
        this.minusFourB = -4;
        this.minusOneB = -1;
        this.lineAlphaB = 1;
        this.oneH = 1;
        this.oneI = 1;
        this.curveParamA = 3;
        this.curveParamB = -1593767925;
        this.curveParamC = 3;
        this.curveParamD = 0.8136646f;
        this.zeroL = 0;
        this.zeroM = 0;
        this.minusOneC = -1;
        this.oneJ = 1;
        this.zeroN = 0;
        this.highestInitE = 1e+30f;
        this.lowestInitC = -1e+30f;
        this.epsilonC = 0.001f;
        this.oneK = 1;
        this.highestInitF = 1e+30f;
        this.zeroO = 0;
        this.lowestInitD = -1e+30f;
        this.epsilonD = 0.001f;
        this.oneL = 1;
        this.zeroP = 0;
        this.oneM = 1;
        this.fillAlphaC = 0.32919255f;
        this.zeroQ = 0;
        this.spaceLabel = " ";
        this.zeroR = 0;
        this.spaceLabelB = " ";
        this.zeroS = 0;
        this.zeroT = 0;
        this.zeroU = 0;
        // Passed to draw_line for each spectrum segment after the first one.
        this.alphaFade = 0.9f;
        this.zeroV = 0;
        this.oneN = 1;
        this.minusOneD = -1;
        this.highestInitG = 1e+30f;
        this.tickFactorsC = new float[3];
        this.tickFactorsC[0] = 1;
        this.tickFactorsC[1] = 2;
        this.tickFactorsC[2] = 5;
        this.tickRoundingC = 0.99999f;
        this.roundingOffsetC = 0.1f;
        this.smallEpsilonC = 0.00001f;
        this.highestInitH = 1e+30f;
        this.tickFactorsD = new float[3];
        this.tickFactorsD[0] = 1;
        this.tickFactorsD[1] = 2;
        this.tickFactorsD[2] = 5;
        this.tickRoundingD = 0.99999f;
        this.roundingOffsetD = 0.1f;
        this.smallEpsilonD = 0.00001f;
        this.zeroW = 0;
        this.oneO = 1;
        this.minusTwoB = -2;
        this.minusFourB2 = -4;
        this.zeroX = 0;
        this.zeroY = 0;
        this.oneP = 1;
        // Value passed to draw_line for the spectrum's horizontal and vertical grid lines.
        this.gridAlpha = 0.2f;
        this.zeroZ = 0;
        this.oneQ = 1;
        this.zeroAa = 0;
        this.minusFourC = -4;
        this.minusOneE = -1;
        this.oneR = 1;
        this.zeroAb = 0;
        this.oneT = 1;
        this.minusOneF = -1;
        this.oneS = 1;
        this.zeroAd = 0;
    }
    
    /**
     * Rebuilds the signal, runs the transforms and redraws both plots on every call. It relies on
     * init having allocated every buffer, and reads all inputs from sharedState at the start.
     */
    public void process(Applet applet, Graphics graphics, Utildraw utildraw) throws Exception {
        this.frequency = sharedState.frequencySlider.valeur;
        this.scratchA = 1;
        this.scratchB = this.frequency * this.scratchA;
        // The frequency from frequencySlider is reduced to its fractional cycle count by
        // subtracting the nearest whole number. Only the fraction affects the phase increment.
        this.cycleRatio = Utilmust.div(this.scratchB, this.scratchA);
        this.scratchC = 0.5f;
        this.scratchD = this.cycleRatio + this.scratchC;
        this.intScratchB = Utilmust.r4i4_FIX(this.scratchD);
        this.scratchD = this.intScratchB * this.scratchA;
        this.scratchC = this.scratchB - this.scratchD;
        // This constant is 2^32, so the fractional cycle count becomes accumulator units, rounded
        // by adding 0.5. For frequency 0.25 the fraction is 0.25 and offsetIndex is 1073741824, a
        // quarter turn per sample. Frequency 1.25 yields exactly the same increment.
        this.scratchD = 4.2949673e+09f;
        this.scratchB = this.scratchC * this.scratchD;
        this.scratchC = 0.5f;
        this.scratchA = this.scratchB + this.scratchC;
        this.offsetIndex = Utilmust.r4i4_FIX(this.scratchA);
        this.scratchC = (float) Math.PI;
        this.scratchB = this.scratchC * 2;
        // Because 2^32 units equal 2π, int overflow of the phase accumulator wraps by exactly one
        // turn and leaves the sine unchanged.
        this.angularStep = Utilmust.div(this.scratchB, this.scratchD);
        this.scratchD = sharedState.phaseField.valeur;
        // The phase from phaseField is reduced modulo 2π to the nearest turn. The remainder is
        // expressed in accumulator units as the starting index.
        this.scratchC = Utilmust.div(this.scratchD, this.scratchB);
        this.scratchA = 0.5f;
        this.phaseCount = this.scratchC + this.scratchA;
        this.intScratchB = Utilmust.r4i4_FIX(this.phaseCount);
        this.scratchC = this.intScratchB * this.scratchB;
        this.scratchB = this.scratchD - this.scratchC;
        // For a phase of π/2 the turn count rounds to 0, the remainder is π/2, and dividing by
        // angularStep gives 2^30 units, a quarter-turn starting phase.
        this.phaseOffset = Utilmust.div(this.scratchB, this.angularStep);
        this.startSample = Utilmust.r4i4_FIX(this.phaseOffset);
        this.sineScale = sharedState.amplitudeField.valeur;
        this.randomSeed = (int) (Math.random() * 100000.0);
        // The snrField value is used as a direct multiplier of each gaussian value below.
        this.scratchC = sharedState.snrField.valeur;
        this.scratchB = sharedState.noiseCheckbox.valeur;
        this.modeFlag = Utilmust.r4i4_FIX(this.scratchB);
        this.gainFactor = sharedState.gainList.valeur;
        this.baseOffset = sharedState.offsetUpDown.valeur;
        // The starting phase moves into sampleIndex before startSample is overwritten with the
        // seed. Swapping these two lines would lose the phase.
        this.sampleIndex = this.startSample;
        this.startSample = this.randomSeed;
        this.bufferPos = 0;
        this.loopCounterA = 256;
        while (this.loopCounterA > 0) {
            // The next phase is computed before this sample uses the current one, and is stored
            // back only after the sample is written. The first sample therefore sits exactly at
            // the starting phase.
            this.intScratchB = this.sampleIndex + this.offsetIndex;
            // Each call returns a new seed in temp.i and a gaussian value in temp.f. The seed is
            // chained into the next iteration through startSample, so one seed reproduces the
            // whole noise sequence.
            temp = Utilmust.r4_gauss(this.startSample);
            this.gaussIndex = temp.i;
            this.gaussFraction = temp.f;
            this.tmpValue = this.sampleIndex;
            this.tmpValue2 = this.tmpValue * this.angularStep;
            this.tmpValue = (float) Math.sin(this.tmpValue2);
            this.tmpValue2 = this.tmpValue * this.sineScale;
            // Any product not above zeroA (0) is replaced by 0, which gives half-wave
            // rectification of the scaled sine.
            this.signFlag = this.tmpValue2 > this.zeroA? 1 : 0;
            this.tmpValue = (this.signFlag == 0)? this.zeroA : this.tmpValue2;
            // Noise is added after rectification, so with noise enabled a sample can fall below
            // zero even where the sine was clipped.
            this.tmpValue2 = this.gaussFraction * this.scratchC;
            this.tmpValue3 = this.tmpValue + this.tmpValue2;
            // modeFlag taken from noiseCheckbox selects the signal. Zero gives the pure rectified
            // sine; any other value adds noise scaled by snrField.
            this.tmpValue2 = (this.modeFlag == 0)? this.tmpValue : this.tmpValue3;
            this.tmpValue = this.tmpValue2 * this.gainFactor;
            // Gain (gainList) is applied before the offset (offsetUpDown), so the offset is not
            // scaled.
            this.sampleBuffer[this.bufferPos] = this.tmpValue + this.baseOffset;
            this.sampleIndex = this.intScratchB;
            this.startSample = this.gaussIndex;
            this.bufferPos++;
            this.loopCounterA--;
        }
        this.signFlag = this.startSample;
        // The forward transform leaves the spectrum in complexBuffer, which the spectrum plot
        // reads at the end. The inverse transform rewrites sampleBuffer, and the time plot shows
        // that result.
        Utilmust.r4c8_tf(this.sampleBuffer, 0, 256, 1, this.complexBuffer, 0);
        Utilmust.c8r4_tfi(this.complexBuffer, 0, 256, 1, this.sampleBuffer, 0);
        // Sets timeWindow's geometry on every call, then copies it into mainWindow and altWindow
        // as the working frame.
        utildraw.rect(applet, sharedState.timeWindow, 8, 237, 449, 361);
        utildraw.rect_equal(this.mainWindow, sharedState.timeWindow);
        utildraw.rect_equal(this.altWindow, sharedState.timeWindow);
        ry1 = utildraw.coord_float_limit(this.zeroB, this.mainWindow.bottom, this.mainWindow.top);
        ry2 = utildraw.coord_float_limit(this.oneA, this.mainWindow.bottom, this.mainWindow.top);
        rx1 = utildraw.coord_float_limit(this.oneA, this.mainWindow.left, this.mainWindow.right);
        rx2 = utildraw.coord_float_limit(this.zeroB, this.mainWindow.left, this.mainWindow.right);
        // Fractions 0 to 1 on both axes cover the whole window, so the fill spans the frame.
        utildraw.fill_rect(ry1, ry2, rx1, rx2, this.mainWindow, this.fillAlpha);
        utildraw.rect_equal(this.mainWindow, this.altWindow);
        utildraw.rect_equal(this.altWindow, this.mainWindow);
        this.altWindow.b_color = (int) (this.fillAlpha * Extint.NOIR);
        utildraw.rect_equal(this.mainWindow, this.altWindow);
        utildraw.rect_equal(this.windowE, this.altWindow);
        // The label x is (16 - 16) / width, which is 0, so "Ampl" sits at the left edge at 0.431
        // of the height.
        this.complexValue.r = 16;
        this.complexValue.i = 0.431f;
        this.labelYValue = this.complexValue.i;
        this.labelXValue = this.complexValue.r;
        this.labelSpan = this.labelXValue - this.labelXOffset;
        this.startSample = this.mainWindow.left;
        this.modeFlag = this.mainWindow.top;
        this.intScratchB = this.mainWindow.right;
        this.sampleIndex = this.mainWindow.bottom;
        this.offsetIndex = this.intScratchB - this.startSample;
        this.labelXPos = Utilmust.div(this.labelSpan, this.offsetIndex);
        ry1 = utildraw.coord_float(this.labelYValue, this.mainWindow.bottom, this.mainWindow.top);
        rx1 = utildraw.coord_float(this.labelXPos, this.mainWindow.left, this.mainWindow.right);
        utildraw.disp_string(rx1, ry1, this.mainWindow, this.amplLabel, sharedState.font1, -4);
        // By the same subtraction the label y is 0, so the time label sits on the bottom edge at
        // 0.43 of the width.
        this.complexValue.r = 0.43f;
        this.complexValue.i = 16;
        this.labelYScale = this.complexValue.i;
        this.labelYSpan = this.labelYScale - this.labelYOffsetB;
        this.intScratchB = this.sampleIndex - this.modeFlag;
        this.labelYPos = Utilmust.div(this.labelYSpan, this.intScratchB);
        this.labelXCoord = this.complexValue.r;
        ry1 = utildraw.coord_float(this.labelYPos, this.mainWindow.bottom, this.mainWindow.top);
        rx1 = utildraw.coord_float(this.labelXCoord, this.mainWindow.left, this.mainWindow.right);
        utildraw.disp_string(rx1, ry1, this.mainWindow, this.timeLabel, sharedState.font1, 15);
        utildraw.rect_equal(this.altWindow, this.windowE);
        this.complexValue.r = 16;
        this.complexValue.i = 16;
        this.complexRange.r = -8;
        this.complexRange.i = -8;
        // fix turns each CPLX64 pair into the CINT64 form taken by the ci8_ window calls.
        Utilmust.fix(this.intRangeA, this.complexRange);
        Utilmust.fix(this.intRangeB, this.complexValue);
        utildraw.ci8_under_rect(this.intRangeA, this.intRangeB, this.altWindow, this.mainWindow);
        this.complexRange.r = 34;
        this.complexRange.i = 21;
        Utilmust.fix(this.intRangeB, this.complexRange);
        // From their later use: plotWindow carries the vertical axis line, ticks and labels;
        // windowB carries the horizontal ticks and labels; altWindow and its copies are the curve
        // area.
        utildraw.ci8_rect_cut_in_4(this.intRangeB, this.mainWindow, this.plotWindow, this.altWindow, this.windowB, this.windowC);
        utildraw.rect_equal(this.mainWindow, this.altWindow);
        utildraw.rect_equal(this.windowF, this.altWindow);
        ry1 = utildraw.coord_float_limit(this.zeroC, this.mainWindow.bottom, this.mainWindow.top);
        ry2 = utildraw.coord_float_limit(this.oneB, this.mainWindow.bottom, this.mainWindow.top);
        rx1 = utildraw.coord_float_limit(this.oneB, this.mainWindow.left, this.mainWindow.right);
        rx2 = utildraw.coord_float_limit(this.zeroC, this.mainWindow.left, this.mainWindow.right);
        utildraw.fill_rect(ry1, ry2, rx1, rx2, this.mainWindow, this.fillAlphaB);
        utildraw.rect_equal(this.mainWindow, this.windowF);
        utildraw.rect_equal(this.windowG, this.mainWindow);
        this.windowG.b_color = (int) (this.fillAlphaB * Extint.NOIR);
        // spectrumWindow temporarily equals the time plot's curve area, so the grid lines drawn
        // into spectrumWindow in the tick loops below land on the time plot.
        utildraw.rect_equal(sharedState.spectrumWindow, this.windowG);
        utildraw.rect_equal(this.windowA, this.windowG);
        this.startSample = sharedState.spectrumWindow.left;
        this.modeFlag = sharedState.spectrumWindow.top;
        this.intScratchB = sharedState.spectrumWindow.right;
        this.sampleIndex = sharedState.spectrumWindow.bottom;
        // The height goes into signFlag and the width into gaussIndex. Both must survive unchanged
        // until the label offsets are computed after the vertical tick loop.
        this.signFlag = this.sampleIndex - this.modeFlag;
        this.gaussIndex = this.intScratchB - this.startSample;
        this.complexRange.r = 51;
        this.complexRange.i = 19;
        this.valueX = this.complexRange.r;
        // Converts 51 pixels of width and 19 pixels of height into window fractions. Multiplied by
        // a value range, they give the smallest value step that keeps labels that far apart.
        this.tmpValue2 = Utilmust.div(this.valueX, this.gaussIndex);
        this.valueY = this.complexRange.i;
        this.tmpValue = Utilmust.div(this.valueY, this.signFlag);
        // The point count comes from pointsField. pointsA, pointsB and pointsC hold 256 entries, so
        // this count must not exceed 256.
        this.limit = sharedState.pointsField.valeur;
        this.indexA = 0;
        this.indexB = 0;
        this.indexC = 0;
        this.indexD = 0;
        this.indexE = 0;
        this.indexF = 0;
        this.indexG = 0;
        this.countIndex = 0;
        this.loopCounterA = 1;
        // Runs once for the single curve, so every index below stays at 0.
        while (this.loopCounterA > 0) {
            this.countsA[this.countIndex] = this.limit;
            // part receives sampleBuffer (256 values, offset zeroD = 0) and the count. The copy
            // loop below reads the first count entries of pointsC.
            Utilmust.part(this.sampleBuffer, 0, 1, 256, (int) this.zeroD, this.pointsC, 0, 1, (int) this.countsA[this.countIndex]);
            // maxAcc starts at -1e30 and keeps the running maximum, while minAcc starts at 1e30 and
            // keeps the running minimum. With a zero count they stay at these sentinels.
            this.maxAcc = this.lowestInit;
            this.minAcc = this.highestInit;
            this.copyIndex = 0;
            this.dstIndex = this.indexG;
            if (this.countsA[this.countIndex] != 0) {
                this.loopCounterB = (int) this.countsA[this.countIndex];
                while (this.loopCounterB > 0) {
                    this.pointsA[this.dstIndex] = this.pointsC[this.copyIndex];
                    this.scratchA = (this.maxAcc > this.pointsA[this.dstIndex])? this.maxAcc : this.pointsA[this.dstIndex];
                    this.angularStep = (this.minAcc <= this.pointsA[this.dstIndex])? this.minAcc : this.pointsA[this.dstIndex];
                    this.maxAcc = this.scratchA;
                    this.minAcc = this.angularStep;
                    this.copyIndex++;
                    this.dstIndex++;
                    this.loopCounterB--;
                }
            }
            this.scratchA = this.maxAcc;
            this.minCandidate = this.minAcc;
            this.minAdjusted = this.minCandidate - this.epsilonA;
            // If every sample is equal, both ends are padded by 0.001. An all-zero signal gives
            // -0.001 to 0.001, a range of 0.002.
            this.sampleIndex = (this.minCandidate == this.scratchA)? 1 : 0;
            this.minValues[this.indexF] = (this.sampleIndex == 0)? this.minCandidate : this.minAdjusted;
            this.maxAdjusted = this.scratchA + this.epsilonA;
            this.highValues[this.indexA] = (this.sampleIndex == 0)? this.scratchA : this.maxAdjusted;
            this.maxValues[this.indexE] = (this.minValues[this.indexF] > this.highValues[this.indexA])? this.minValues[this.indexF] : this.highValues[this.indexA];
            this.lowValues[this.indexB] = (this.minValues[this.indexF] <= this.highValues[this.indexA])? this.minValues[this.indexF] : this.highValues[this.indexA];
            this.rangeValues[this.indexD] = this.maxValues[this.indexE] - this.lowValues[this.indexB];
            // With a range of 18 and a height of 92 pixels this gives 18 × 19 / 92 ≈ 3.7, the
            // minimum vertical step in value units.
            this.scaledLengths[this.indexC] = this.rangeValues[this.indexD] * this.tmpValue;
            this.indexA++;
            this.indexB++;
            this.indexC++;
            this.indexD++;
            this.indexE++;
            this.indexF++;
            this.indexG++;
            this.countIndex++;
            this.loopCounterA--;
        }
        // The x values are sample indices. The step is 1 and the start is 0, so pointsB[i] becomes
        // i and a count of 256 spans 0 to 255.
        this.tmpValue = 1;
        this.accumulator = 0;
        this.indexH = 0;
        this.indexI = 0;
        this.indexJ = 0;
        this.indexK = 0;
        this.indexL = 0;
        this.indexM = 0;
        this.indexN = 0;
        this.indexO = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            this.minRun = this.highestInitB;
            this.runCounter = this.zeroE;
            this.scratchA = this.lowestInitB;
            this.pointPtr = this.indexN;
            if (this.countsA[this.indexH] != 0) {
                this.loopCounterB = (int) this.countsA[this.indexH];
                while (this.loopCounterB > 0) {
                    this.angularStep = this.runCounter * this.tmpValue;
                    this.pointsB[this.pointPtr] = this.angularStep + this.accumulator;
                    this.angularStep = (this.minRun <= this.pointsB[this.pointPtr])? this.minRun : this.pointsB[this.pointPtr];
                    this.nextCounter = this.runCounter + 1;
                    this.tmpQ = (this.scratchA > this.pointsB[this.pointPtr])? this.scratchA : this.pointsB[this.pointPtr];
                    this.minRun = this.angularStep;
                    this.runCounter = this.nextCounter;
                    this.scratchA = this.tmpQ;
                    this.pointPtr++;
                    this.loopCounterB--;
                }
            }
            this.tmpQ = this.minRun;
            this.curCounter = this.runCounter;
            this.curMax = this.scratchA;
            this.curMaxAdjusted = this.curMax + this.epsilonB;
            // The same 0.001 padding applies, so a count of 1 gives an x range of -0.001 to 0.001.
            this.sampleIndex = (this.tmpQ == this.curMax)? 1 : 0;
            this.xHighValues[this.indexO] = (this.sampleIndex == 0)? this.curMax : this.curMaxAdjusted;
            this.curMinAdjusted = this.tmpQ - this.epsilonB;
            this.xMinValues[this.indexI] = (this.sampleIndex == 0)? this.tmpQ : this.curMinAdjusted;
            this.xLowValues[this.indexM] = (this.xMinValues[this.indexI] <= this.xHighValues[this.indexO])? this.xMinValues[this.indexI] : this.xHighValues[this.indexO];
            this.xMaxValues[this.indexJ] = (this.xMinValues[this.indexI] > this.xHighValues[this.indexO])? this.xMinValues[this.indexI] : this.xHighValues[this.indexO];
            this.xRangeValues[this.indexL] = this.xMaxValues[this.indexJ] - this.xLowValues[this.indexM];
            // As on the vertical axis, the x range scaled by 51 / width becomes the minimum
            // horizontal step.
            this.xScaledLengths[this.indexK] = this.xRangeValues[this.indexL] * this.tmpValue2;
            this.indexH++;
            this.indexI++;
            this.indexJ++;
            this.indexK++;
            this.indexL++;
            this.indexM++;
            this.indexN++;
            this.indexO++;
            this.loopCounterA--;
        }
        // Draws the vertical axis line at pixel -1 from the plotWindow left edge, spanning the
        // full height.
        ry1 = utildraw.coord_float_limit(this.zeroF, this.plotWindow.bottom, this.plotWindow.top);
        ry2 = utildraw.coord_float_limit(this.oneC, this.plotWindow.bottom, this.plotWindow.top);
        rx1 = utildraw.coord_int(this.minusOneA, this.plotWindow.left, this.plotWindow.right);
        rx2 = utildraw.coord_int(this.minusOneA, this.plotWindow.left, this.plotWindow.right);
        utildraw.draw_line(ry1, ry2, rx1, rx2, this.plotWindow, this.oneC);
        this.indexP = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            // Starting at 1e30 ensures the first mantissa's candidate becomes the running minimum.
            this.limitBuffer[this.indexP] = this.highestInitC;
            this.indexP++;
            this.loopCounterA--;
        }
        // Pick the smallest 1/2/5 step that covers the vertical extent
        this.indexQ = 0;
        this.loopCounterA = 3;
        while (this.loopCounterA > 0) {
            this.indexR = 0;
            this.indexS = 0;
            this.indexT = 0;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                // Each mantissa yields its smallest power-of-ten multiple not below the target.
                // For a target of 3.7, factor 1 gives 10, factor 2 gives 20, and factor 5 gives
                // log10(0.74) + 0.99999 ≈ 0.869, truncated to 0, so 5. The minimum, 5, wins.
                this.tmpQ = Utilmust.div(this.scaledLengths[this.indexS], this.tickFactorsA[this.indexQ]);
                this.tmpValue2 = Utilmust.log10(this.tmpQ);
                this.tmpQ = this.tmpValue2 + this.tickRoundingA;
                this.sampleIndex = Utilmust.r4i4_FIX(this.tmpQ);
                this.tmpQ = (float) Math.pow(10, this.sampleIndex);
                this.tmpValue2 = this.tmpQ * this.tickFactorsA[this.indexQ];
                this.rangeBuffer[this.indexT] = (this.limitBuffer[this.indexR] <= this.tmpValue2)? this.limitBuffer[this.indexR] : this.tmpValue2;
                this.indexR++;
                this.indexS++;
                this.indexT++;
                this.loopCounterB--;
            }
            this.indexU = 0;
            this.indexV = 0;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                // The minimum is copied back so the next mantissa competes with the best step so
                // far.
                this.limitBuffer[this.indexV] = this.rangeBuffer[this.indexU];
                this.indexU++;
                this.indexV++;
                this.loopCounterB--;
            }
            this.indexQ++;
            this.loopCounterA--;
        }
        this.indexW = 0;
        this.indexX = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            // rangeBuffer now holds the vertical step, and limitBuffer is reset so the horizontal
            // search starts fresh.
            this.rangeBuffer[this.indexX] = this.limitBuffer[this.indexW];
            this.indexW++;
            this.indexX++;
            this.loopCounterA--;
        }
        this.indexY = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            this.limitBuffer[this.indexY] = this.highestInitD;
            this.indexY++;
            this.loopCounterA--;
        }
        // Same step search for the horizontal extent
        this.indexZ = 0;
        this.loopCounterA = 3;
        while (this.loopCounterA > 0) {
            this.indexAa = 0;
            this.indexAb = 0;
            this.indexAc = 0;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                this.tmpQ = Utilmust.div(this.xScaledLengths[this.indexAb], this.tickFactorsB[this.indexZ]);
                this.tmpValue2 = Utilmust.log10(this.tmpQ);
                this.tmpQ = this.tmpValue2 + this.tickRoundingB;
                this.sampleIndex = Utilmust.r4i4_FIX(this.tmpQ);
                this.tmpQ = (float) Math.pow(10, this.sampleIndex);
                this.tmpValue2 = this.tmpQ * this.tickFactorsB[this.indexZ];
                // scaledLengths serves as scratch here, so its vertical value is lost. The
                // vertical step already sits in rangeBuffer.
                this.scaledLengths[this.indexAc] = (this.limitBuffer[this.indexAa] <= this.tmpValue2)? this.limitBuffer[this.indexAa] : this.tmpValue2;
                this.indexAa++;
                this.indexAb++;
                this.indexAc++;
                this.loopCounterB--;
            }
            this.indexAd = 0;
            this.indexAe = 0;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                this.limitBuffer[this.indexAe] = this.scaledLengths[this.indexAd];
                this.indexAd++;
                this.indexAe++;
                this.loopCounterB--;
            }
            this.indexZ++;
            this.loopCounterA--;
        }
        this.indexAf = 0;
        this.indexAg = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            // xScaledLengths now holds the chosen horizontal step instead of the minimum.
            this.xScaledLengths[this.indexAg] = this.limitBuffer[this.indexAf];
            this.indexAf++;
            this.indexAg++;
            this.loopCounterA--;
        }
        this.indexAh = 0;
        this.indexAi = 0;
        this.indexAj = 0;
        this.indexAk = 0;
        this.indexAl = 0;
        this.indexAm = 0;
        this.indexAn = 0;
        this.indexAo = 0;
        this.indexAp = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            // Splits the step into a power of ten (tmpValue2) and a mantissa (sampleIndex), both
            // by truncation. Positions are then counted in whole mantissa units.
            this.logValue = Utilmust.log10(this.rangeBuffer[this.indexAi]);
            this.modeFlag = Utilmust.r4i4_FIX(this.logValue);
            this.tmpValue2 = (float) Math.pow(10, this.modeFlag);
            this.stepBase = Utilmust.div(this.rangeBuffer[this.indexAi], this.tmpValue2);
            this.stepRounded = this.stepBase + this.roundingOffsetA;
            this.sampleIndex = Utilmust.r4i4_FIX(this.stepRounded);
            this.stepScaled = this.sampleIndex * this.tmpValue2;
            // stepFloor is the index of the last tick not above the top, and stepLowNext the first
            // above the low end. With low 2, top 20 and step 5: stepFloor is 4, stepLowNext is 1,
            // so 4 ticks at 5, 10, 15 and 20.
            this.stepRatio = Utilmust.div(this.maxValues[this.indexAj], this.stepScaled);
            this.stepRatioRounded = this.stepRatio + this.smallEpsilonA;
            this.modeFlag = Utilmust.r4i4_FIX(this.stepRatioRounded);
            this.stepFloor = this.modeFlag;
            this.stepLow = Utilmust.div(this.lowValues[this.indexAh], this.tmpValue2);
            this.stepLowRatio = Utilmust.div(this.stepLow, this.sampleIndex);
            this.stepLowRounded = this.stepLowRatio - this.smallEpsilonA;
            this.modeFlag = Utilmust.r4i4_FIX(this.stepLowRounded);
            this.stepLowFloor = this.modeFlag;
            this.stepLowNext = this.stepLowFloor + 1;
            this.stepSpan = this.stepFloor - this.stepLowNext;
            this.tmpQ = this.stepSpan + 1;
            this.tmpValue = this.stepLowNext * this.sampleIndex;
            this.valueSpan = this.highValues[this.indexAn] - this.minValues[this.indexAo];
            // A positive padded range keeps the ratio as it is. Otherwise the tick fraction is
            // flipped to 1 minus the ratio.
            this.modeFlag = (this.valueSpan > this.zeroG)? 1 : 0;
            this.indexAq = 0;
            this.indexAr = this.indexAk;
            this.indexAs = this.indexAl;
            this.indexAt = this.indexAp;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                // The tick count is clamped to between 1 and maxLimit (20). This also keeps the
                // writes inside the 20-slot arrays.
                this.clampedLimit = (this.unitFactors[this.indexAq] > this.tmpQ)? this.unitFactors[this.indexAq] : this.tmpQ;
                this.limitBuffer[this.indexAr] = (this.maxLimit <= this.clampedLimit)? this.maxLimit : this.clampedLimit;
                this.segmentStart = this.tmpValue;
                this.indexAu = this.indexAs;
                this.indexAv = this.indexAt;
                if (this.limitBuffer[this.indexAr] != 0) {
                    this.loopCounterC = (int) this.limitBuffer[this.indexAr];
                    while (this.loopCounterC > 0) {
                        // The tick value is the mantissa count times the power of ten. Its
                        // fraction is measured from the low end over the padded range, so 5 in 2
                        // to 20 sits at 3 / 18 ≈ 0.167.
                        this.segmentValues[this.indexAu] = this.segmentStart * this.tmpValue2;
                        this.segmentDelta = this.segmentValues[this.indexAu] - this.lowValues[this.indexAh];
                        this.segmentRatio = Utilmust.div(this.segmentDelta, this.rangeValues[this.indexAm]);
                        this.segmentComplement = this.oneD - this.segmentRatio;
                        this.segmentOffsets[this.indexAv] = (this.modeFlag == 0)? this.segmentComplement : this.segmentRatio;
                        ry1 = utildraw.coord_float_limit(this.segmentOffsets[this.indexAv], this.plotWindow.bottom, this.plotWindow.top);
                        ry2 = utildraw.coord_float_limit(this.segmentOffsets[this.indexAv], this.plotWindow.bottom, this.plotWindow.top);
                        // The tick mark runs from pixel -2 to -4 left of plotWindow, outside the
                        // curve area.
                        rx1 = utildraw.coord_int(this.minusTwo, this.plotWindow.left, this.plotWindow.right);
                        rx2 = utildraw.coord_int(this.minusFour, this.plotWindow.left, this.plotWindow.right);
                        utildraw.draw_line(ry1, ry2, rx1, rx2, this.plotWindow, this.oneC);
                        // The next tick is one mantissa further along, counted in units of the
                        // power of ten.
                        this.segmentNext = this.segmentStart + this.sampleIndex;
                        ry1 = utildraw.coord_float_limit(this.segmentOffsets[this.indexAv], sharedState.spectrumWindow.bottom, sharedState.spectrumWindow.top);
                        ry2 = utildraw.coord_float_limit(this.segmentOffsets[this.indexAv], sharedState.spectrumWindow.bottom, sharedState.spectrumWindow.top);
                        rx1 = utildraw.coord_float_limit(this.zeroH, sharedState.spectrumWindow.left, sharedState.spectrumWindow.right);
                        rx2 = utildraw.coord_float_limit(this.oneE, sharedState.spectrumWindow.left, sharedState.spectrumWindow.right);
                        // Each vertical tick also draws a faint full-width grid line in
                        // spectrumWindow.
                        utildraw.draw_line(ry1, ry2, rx1, rx2, sharedState.spectrumWindow, this.lineAlpha);
                        this.segmentStart = this.segmentNext;
                        this.indexAu++;
                        this.indexAv++;
                        this.loopCounterC--;
                    }
                }
                this.segmentEnd = this.segmentStart;
                this.indexAq++;
                this.indexAr++;
                this.indexAs++;
                this.indexAt++;
                this.loopCounterB--;
            }
            this.indexAh++;
            this.indexAi++;
            this.indexAj++;
            this.indexAk++;
            this.indexAl++;
            this.indexAm++;
            this.indexAn++;
            this.indexAo++;
            this.indexAp++;
            this.loopCounterA--;
        }
        this.complexRange.r = -28;
        this.complexRange.i = -6;
        this.tmpValue = this.complexRange.i;
        // These are the label offsets, -6 pixels vertically and -28 pixels horizontally, converted
        // to window fractions. The divisors are the spectrumWindow height and width saved earlier.
        this.tmpQ = Utilmust.div(this.tmpValue, this.signFlag);
        this.tmpValue = this.complexRange.r;
        this.tmpValue2 = Utilmust.div(this.tmpValue, this.gaussIndex);
        this.indexAw = 0;
        this.indexAx = 0;
        this.indexAy = 0;
        this.indexAz = 0;
        this.indexBa = 0;
        this.indexBb = 0;
        this.indexBc = 0;
        this.indexBd = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            // The same exponent and mantissa split runs for the horizontal step. It overwrites
            // signFlag and gaussIndex, so the label offsets above had to be taken first.
            this.logRaw = Utilmust.log10(this.xScaledLengths[this.indexAx]);
            this.gaussIndex = Utilmust.r4i4_FIX(this.logRaw);
            this.powerScale = (float) Math.pow(10, this.gaussIndex);
            this.logRatio = Utilmust.div(this.xScaledLengths[this.indexAx], this.powerScale);
            this.scratchA = this.logRatio + this.roundingOffsetB;
            this.signFlag = Utilmust.r4i4_FIX(this.scratchA);
            this.logPower = this.signFlag * this.powerScale;
            this.scratchA = Utilmust.div(this.xMaxValues[this.indexAy], this.logPower);
            this.logRatioB = this.scratchA + this.smallEpsilonB;
            this.gaussIndex = Utilmust.r4i4_FIX(this.logRatioB);
            this.logRatioFloor = this.gaussIndex;
            this.scratchA = Utilmust.div(this.xLowValues[this.indexAw], this.powerScale);
            this.angularStep = Utilmust.div(this.scratchA, this.signFlag);
            this.scratchA = this.angularStep - this.smallEpsilonB;
            this.gaussIndex = Utilmust.r4i4_FIX(this.scratchA);
            this.scratchA = this.gaussIndex;
            this.angularStep = this.scratchA + 1;
            this.scratchA = this.logRatioFloor - this.angularStep;
            this.tmpValue = this.scratchA + 1;
            this.logSegmentStart = this.angularStep * this.signFlag;
            this.segmentDeltaB = this.xHighValues[this.indexBb] - this.xMinValues[this.indexBc];
            this.gaussIndex = (this.segmentDeltaB > this.zeroI)? 1 : 0;
            this.indexBe = 0;
            this.indexBf = this.indexAz;
            this.indexBg = this.indexBd;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                this.clampedLimitB = (this.unitFactorsB[this.indexBe] > this.tmpValue)? this.unitFactorsB[this.indexBe] : this.tmpValue;
                // The horizontal tick count goes into rangeBuffer[0], replacing the vertical step,
                // which is no longer used.
                this.rangeBuffer[this.indexBf] = (this.maxLimit <= this.clampedLimitB)? this.maxLimit : this.clampedLimitB;
                this.segmentStartB = this.logSegmentStart;
                this.indexBh = this.indexBg;
                if (this.rangeBuffer[this.indexBf] != 0) {
                    this.loopCounterC = (int) this.rangeBuffer[this.indexBf];
                    while (this.loopCounterC > 0) {
                        this.scratchA = this.segmentStartB * this.powerScale;
                        this.angularStep = this.scratchA - this.xLowValues[this.indexAw];
                        this.segmentRatioB = Utilmust.div(this.angularStep, this.xRangeValues[this.indexBa]);
                        this.angularStep = this.oneF - this.segmentRatioB;
                        this.transformedValues[this.indexBh] = (this.gaussIndex == 0)? this.angularStep : this.segmentRatioB;
                        // Each label is shifted left by the -28-pixel offset so its text sits
                        // around the tick rather than starting at it.
                        this.angularStep = this.transformedValues[this.indexBh] + this.tmpValue2;
                        ry1 = utildraw.coord_float(this.zeroJ, this.windowB.bottom, this.windowB.top);
                        rx1 = utildraw.coord_float(this.angularStep, this.windowB.left, this.windowB.right);
                        // The label shows the tick value in scratchA. Only after the label is
                        // drawn is scratchA reused for the next tick index.
                        utildraw.disp_data(rx1, ry1, this.windowB, this.scratchA, sharedState.font2, 12, 39216840, 449);
                        this.scratchA = this.segmentStartB + this.signFlag;
                        ry1 = utildraw.coord_float_limit(this.zeroK, sharedState.spectrumWindow.bottom, sharedState.spectrumWindow.top);
                        ry2 = utildraw.coord_float_limit(this.oneG, sharedState.spectrumWindow.bottom, sharedState.spectrumWindow.top);
                        rx1 = utildraw.coord_float_limit(this.transformedValues[this.indexBh], sharedState.spectrumWindow.left, sharedState.spectrumWindow.right);
                        rx2 = utildraw.coord_float_limit(this.transformedValues[this.indexBh], sharedState.spectrumWindow.left, sharedState.spectrumWindow.right);
                        // Draws the full-height vertical grid line into spectrumWindow, which
                        // still covers the time curve area.
                        utildraw.draw_line(ry1, ry2, rx1, rx2, sharedState.spectrumWindow, this.lineAlpha);
                        this.segmentStartB = this.scratchA;
                        this.indexBh++;
                        this.loopCounterC--;
                    }
                }
                this.scratchA = this.segmentStartB;
                this.indexBe++;
                this.indexBf++;
                this.indexBg++;
                this.loopCounterB--;
            }
            this.indexAw++;
            this.indexAx++;
            this.indexAy++;
            this.indexAz++;
            this.indexBa++;
            this.indexBb++;
            this.indexBc++;
            this.indexBd++;
            this.loopCounterA--;
        }
        // This second pass draws the horizontal tick marks from pixel -4 to -1 on windowB, using
        // the fractions and count stored by the label loop.
        this.indexBi = 0;
        this.indexBj = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            this.indexBk = this.indexBi;
            this.indexBl = this.indexBj;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                this.indexBm = this.indexBk;
                if (this.rangeBuffer[this.indexBl] != 0) {
                    this.loopCounterC = (int) this.rangeBuffer[this.indexBl];
                    while (this.loopCounterC > 0) {
                        ry1 = utildraw.coord_int(this.minusFourB, this.windowB.bottom, this.windowB.top);
                        ry2 = utildraw.coord_int(this.minusOneB, this.windowB.bottom, this.windowB.top);
                        rx1 = utildraw.coord_float_limit(this.transformedValues[this.indexBm], this.windowB.left, this.windowB.right);
                        rx2 = utildraw.coord_float_limit(this.transformedValues[this.indexBm], this.windowB.left, this.windowB.right);
                        utildraw.draw_line(ry1, ry2, rx1, rx2, this.windowB, this.lineAlphaB);
                        this.indexBm++;
                        this.loopCounterC--;
                    }
                }
                this.indexBk++;
                this.indexBl++;
                this.loopCounterB--;
            }
            this.indexBi++;
            this.indexBj++;
            this.loopCounterA--;
        }
        // After these copies altWindow matches windowA, the curve area saved earlier, and courb45
        // draws into it.
        utildraw.rect_equal(this.mainWindow, this.windowA);
        utildraw.rect_equal(this.windowH, this.mainWindow);
        utildraw.rect_equal(this.windowC, this.mainWindow);
        utildraw.rect_equal(this.altWindow, this.windowC);
        // Normalise both axes to [0, 1] and draw the time curve
        this.indexBn = 0;
        this.indexBo = 0;
        this.indexBp = 0;
        this.indexBq = 0;
        this.indexBr = 0;
        this.indexBs = 0;
        this.indexBt = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            // Normalisation uses the padded minimum and maximum, the same range as the tick
            // fractions, so ticks and curve line up.
            this.tmpValue = this.highValues[this.indexBq] - this.minValues[this.indexBp];
            this.tmpValue2 = Utilmust.div(this.oneH, this.tmpValue);
            this.indexBu = this.indexBn;
            this.indexBv = 0;
            if (this.countsA[this.indexBo] != 0) {
                this.loopCounterB = (int) this.countsA[this.indexBo];
                while (this.loopCounterB > 0) {
                    this.tmpValue = this.pointsA[this.indexBu] - this.minValues[this.indexBp];
                    this.pointsC[this.indexBv] = this.tmpValue * this.tmpValue2;
                    this.indexBu++;
                    this.indexBv++;
                    this.loopCounterB--;
                }
            }
            // The normalised x values go into sampleBuffer, overwriting the transformed samples,
            // which are not read again.
            this.tmpValue = this.xHighValues[this.indexBt] - this.xMinValues[this.indexBs];
            this.tmpValue2 = Utilmust.div(this.oneI, this.tmpValue);
            this.indexBw = this.indexBr;
            this.indexBx = 0;
            if (this.countsA[this.indexBo] != 0) {
                this.loopCounterB = (int) this.countsA[this.indexBo];
                while (this.loopCounterB > 0) {
                    this.tmpValue = this.pointsB[this.indexBw] - this.xMinValues[this.indexBs];
                    this.sampleBuffer[this.indexBx] = this.tmpValue * this.tmpValue2;
                    this.indexBw++;
                    this.indexBx++;
                    this.loopCounterB--;
                }
            }
            // Both normalised arrays and the point count go to courb45 with the curve area. The
            // curveParam values are passed as init set them.
            Extint.courb45(utildraw, 8, this.pointsC, 0, 1, 1, (int) this.countsA[this.indexBo], this.curveParamA, 0, this.curveParamB, 0, this.curveParamC, 0, this.curveParamD, 0, this.altWindow,
                    0, this.sampleBuffer, 0, 1, 1, (int) this.countsA[this.indexBo], this.zeroL, 0);
            this.indexBn++;
            this.indexBo++;
            this.indexBp++;
            this.indexBq++;
            this.indexBr++;
            this.indexBs++;
            this.indexBt++;
            this.loopCounterA--;
        }
        this.indexBy = 0;
        this.indexBz = 0;
        this.indexCa = 0;
        this.loopCounterA = 1;
        while (this.loopCounterA > 0) {
            this.indexCb = this.indexBy;
            this.indexCc = this.indexBz;
            this.indexCd = this.indexCa;
            this.loopCounterB = 1;
            while (this.loopCounterB > 0) {
                this.indexCe = this.indexCb;
                this.indexCf = this.indexCd;
                // The vertical labels reuse the tick count and fractions from the tick loop. Their
                // text is the tick value in segmentValues.
                if (this.limitBuffer[this.indexCc] != 0) {
                    this.loopCounterC = (int) this.limitBuffer[this.indexCc];
                    while (this.loopCounterC > 0) {
                        // tmpQ here still holds the -6-pixel vertical label offset computed above.
                        this.tmpValue2 = this.segmentOffsets[this.indexCe] + this.tmpQ;
                        ry1 = utildraw.coord_float(this.tmpValue2, this.plotWindow.bottom, this.plotWindow.top);
                        rx1 = utildraw.coord_float(this.zeroM, this.plotWindow.left, this.plotWindow.right);
                        utildraw.disp_data(rx1, ry1, this.plotWindow, this.segmentValues[this.indexCf], sharedState.font2, 12, 39744864, 449);
                        this.indexCe++;
                        this.indexCf++;
                        this.loopCounterC--;
                    }
                }
                this.indexCb++;
                this.indexCc++;
                this.indexCd++;
                this.loopCounterB--;
            }
            this.indexBy++;
            this.indexBz++;
            this.indexCa++;
            this.loopCounterA--;
        }
        // Draws the horizontal axis line at pixel -1 below windowB's top, across its full width.
        ry1 = utildraw.coord_int(this.minusOneC, this.windowB.bottom, this.windowB.top);
        ry2 = utildraw.coord_int(this.minusOneC, this.windowB.bottom, this.windowB.top);
        rx1 = utildraw.coord_float_limit(this.oneJ, this.windowB.left, this.windowB.right);
        rx2 = utildraw.coord_float_limit(this.zeroN, this.windowB.left, this.windowB.right);
        utildraw.draw_line(ry1, ry2, rx1, rx2, this.windowB, this.lineAlphaB);
        // The current frequency, seed and offset are shown in fixed screen boxes.
        utildraw.disp_tab(sharedState, applet, 42869896, this.frequency, 251, 34, 314, 55, sharedState.font0);
        utildraw.disp_tab(sharedState, applet, 39189360, this.randomSeed, 437, 13, 512, 33, sharedState.font0);
        utildraw.disp_tab(sharedState, applet, 37881744, this.baseOffset, 251, 152, 314, 173, sharedState.font0);
        // Spectrum: real parts of the transform and their range
        this.tmpQ = this.highestInitE;
        this.tmpValue2 = this.lowestInitC;
        this.indexCg = 0;
        this.indexCh = 0;
        // Only the real part of each bin is plotted.
        this.loopCounterA = 129;
        while (this.loopCounterA > 0) {
            // pointsC now holds spectrum values, replacing the time plot's normalised y values.
            this.tmpValue = this.complexBuffer[this.indexCg].r;
            this.pointsC[this.indexCh] = this.tmpValue;
            this.tmpValue = (this.tmpQ <= this.pointsC[this.indexCh])? this.tmpQ : this.pointsC[this.indexCh];
            this.clampedMaxB = (this.tmpValue2 > this.pointsC[this.indexCh])? this.tmpValue2 : this.pointsC[this.indexCh];
            this.tmpQ = this.tmpValue;
            this.tmpValue2 = this.clampedMaxB;
            this.indexCg++;
            this.indexCh++;
            this.loopCounterA--;
        }
        this.tmpValue = this.tmpQ;
        this.tmpQ = this.tmpValue2;
        // A flat spectrum is padded by 0.001 on each side, as in the time plot, so the reciprocal
        // range in tmpValue2 stays finite.
        this.rangeMaxPadded = this.tmpQ + this.epsilonC;
        this.signFlag = (this.tmpValue == this.tmpQ)? 1 : 0;
        this.rangeMax = (this.signFlag == 0)? this.tmpQ : this.rangeMaxPadded;
        this.tmpQ = this.tmpValue - this.epsilonC;
        this.rangeMin = (this.signFlag == 0)? this.tmpValue : this.tmpQ;
        this.tmpQ = this.rangeMax - this.rangeMin;
        this.tmpValue2 = Utilmust.div(this.oneK, this.tmpQ);
        // 0.00390625 is 1/256, so bin i gets x = i / 256. The 129 bins span 0 to 0.5.
        this.tmpQ = 0.00390625f;
        this.tmpValue = 0;
        this.curMinB = this.highestInitF;
        this.scratchA = this.zeroO;
        this.angularStep = this.lowestInitD;
        this.indexCi = 0;
        this.loopCounterA = 129;
        while (this.loopCounterA > 0) {
            this.scaledValue = this.scratchA * this.tmpQ;
            this.pointsB[this.indexCi] = this.scaledValue + this.tmpValue;
            this.minStepB = (this.curMinB <= this.pointsB[this.indexCi])? this.curMinB : this.pointsB[this.indexCi];
            this.segmentLowB = this.scratchA + 1;
            this.segmentHighB = (this.angularStep > this.pointsB[this.indexCi])? this.angularStep : this.pointsB[this.indexCi];
            this.curMinB = this.minStepB;
            this.scratchA = this.segmentLowB;
            this.angularStep = this.segmentHighB;
            this.indexCi++;
            this.loopCounterA--;
        }
        // For x from 0 to 0.5 no padding applies. tmpValue keeps the top, 0.5, rangeMinAdjusted
        // keeps 0, and tmpQ becomes 1 / 0.5 = 2.
        this.segmentHighB = this.curMinB;
        this.segmentLowB = this.angularStep;
        this.scratchA = this.segmentLowB + this.epsilonD;
        this.signFlag = (this.segmentHighB == this.segmentLowB)? 1 : 0;
        this.tmpValue = (this.signFlag == 0)? this.segmentLowB : this.scratchA;
        this.segmentLowB = this.segmentHighB - this.epsilonD;
        this.rangeMinAdjusted = (this.signFlag == 0)? this.segmentHighB : this.segmentLowB;
        this.segmentHighB = this.tmpValue - this.rangeMinAdjusted;
        this.tmpQ = Utilmust.div(this.oneL, this.segmentHighB);
        // spectrumWindow is moved to the spectrum frame, and later drawing to spectrumWindow lands
        // there.
        utildraw.rect(applet, sharedState.spectrumWindow, 128, 64, 315, 144);
        utildraw.rect_equal(this.plotWindow, sharedState.spectrumWindow);
        utildraw.rect_equal(this.windowJ, sharedState.spectrumWindow);
        ry1 = utildraw.coord_float_limit(this.zeroP, this.plotWindow.bottom, this.plotWindow.top);
        ry2 = utildraw.coord_float_limit(this.oneM, this.plotWindow.bottom, this.plotWindow.top);
        rx1 = utildraw.coord_float_limit(this.oneM, this.plotWindow.left, this.plotWindow.right);
        rx2 = utildraw.coord_float_limit(this.zeroP, this.plotWindow.left, this.plotWindow.right);
        // Fills the new spectrum frame over fractions 0 to 1, with its own shade fillAlphaC.
        utildraw.fill_rect(ry1, ry2, rx1, rx2, this.plotWindow, this.fillAlphaC);
        utildraw.rect_equal(this.windowK, this.windowJ);
        utildraw.rect_equal(this.windowJ, this.windowK);
        this.windowJ.b_color = (int) (this.fillAlphaC * Extint.NOIR);
        utildraw.rect_equal(this.windowL, this.windowJ);
        utildraw.rect_equal(this.plotWindow, this.windowJ);
        // Places single-space labels at (0.5, 0) and (0, 0.5) of windowL. The zero pixel offsets
        // leave those fractions unchanged.
        this.complexRange.r = 0.5f;
        this.complexRange.i = 0;
        this.segmentHighB = this.complexRange.i;
        this.segmentLowB = this.segmentHighB - this.zeroQ;
        this.modeFlag = this.windowL.left;
        this.gaussIndex = this.windowL.top;
        this.sampleIndex = this.windowL.right;
        this.signFlag = this.windowL.bottom;
        this.intScratchB = this.signFlag - this.gaussIndex;
        this.segmentHighB = Utilmust.div(this.segmentLowB, this.intScratchB);
        this.segmentLowB = this.complexRange.r;
        ry1 = utildraw.coord_float(this.segmentHighB, this.windowL.bottom, this.windowL.top);
        rx1 = utildraw.coord_float(this.segmentLowB, this.windowL.left, this.windowL.right);
        utildraw.disp_string(rx1, ry1, this.windowL, this.spaceLabel, sharedState.font1, 15);
        this.complexRange.r = 0;
        this.complexRange.i = 0.5f;
        this.segmentHighB = this.complexRange.i;
        this.segmentLowB = this.complexRange.r;
        this.scratchA = this.segmentLowB - this.zeroR;
        this.signFlag = this.sampleIndex - this.modeFlag;
        this.segmentLowB = Utilmust.div(this.scratchA, this.signFlag);
        ry1 = utildraw.coord_float(this.segmentHighB, this.windowL.bottom, this.windowL.top);
        rx1 = utildraw.coord_float(this.segmentLowB, this.windowL.left, this.windowL.right);
        utildraw.disp_string(rx1, ry1, this.windowL, this.spaceLabelB, sharedState.font1, -4);
        utildraw.rect_equal(this.windowJ, this.plotWindow);
        this.complexRange.r = 0;
        this.complexRange.i = 0;
        this.complexValue.r = -8;
        this.complexValue.i = -8;
        Utilmust.fix(this.intRangeB, this.complexValue);
        Utilmust.fix(this.intRangeA, this.complexRange);
        // Carves the spectrum frame like the time frame. Here altWindow takes the vertical axis,
        // windowI the horizontal labels, and mainWindow and its copies the curve area: altWindow's
        // role is reversed from the time plot.
        utildraw.ci8_under_rect(this.intRangeB, this.intRangeA, this.windowJ, this.windowM);
        this.complexRange.r = 34;
        this.complexRange.i = 21;
        Utilmust.fix(this.intRangeB, this.complexRange);
        utildraw.ci8_rect_cut_in_4(this.intRangeB, this.windowM, this.altWindow, this.mainWindow, this.windowI, this.windowC);
        utildraw.rect_equal(this.windowJ, this.mainWindow);
        utildraw.rect_equal(this.windowB, this.mainWindow);
        utildraw.rect_equal(this.windowN, this.windowJ);
        utildraw.rect_equal(this.plotWindow, this.windowJ);
        utildraw.rect_equal(this.windowA, this.plotWindow);
        // The first segment starts from (0, 0) and passes 0 as draw_line's last argument. Only
        // segments between real bins get alphaFade.
        this.segmentHighB = this.zeroS;
        this.segmentLowB = this.zeroT;
        this.scratchA = this.zeroU;
        this.indexCj = 0;
        this.indexCk = 0;
        this.loopCounterA = 129;
        while (this.loopCounterA > 0) {
            this.angularStep = this.pointsC[this.indexCj] - this.rangeMin;
            this.pixelY = this.angularStep * this.tmpValue2;
            this.angularStep = this.segmentHighB;
            this.pixelXB = this.pointsB[this.indexCk] - this.rangeMinAdjusted;
            this.pixelXC = this.pixelXB * this.tmpQ;
            this.pixelXB = this.segmentLowB;
            this.pixelYB = this.scratchA;
            // Each call draws from the current bin's point back to the previous one. Both
            // coordinates are normalised with the padded ranges.
            ry1 = utildraw.coord_float_limit(this.pixelY, this.windowA.bottom, this.windowA.top);
            ry2 = utildraw.coord_float_limit(this.angularStep, this.windowA.bottom, this.windowA.top);
            rx1 = utildraw.coord_float_limit(this.pixelXC, this.windowA.left, this.windowA.right);
            rx2 = utildraw.coord_float_limit(this.pixelXB, this.windowA.left, this.windowA.right);
            utildraw.draw_line(ry1, ry2, rx1, rx2, this.windowA, this.pixelYB);
            // The current point becomes the previous one, and the last draw_line argument switches
            // to alphaFade (0.9) for all later segments.
            this.pixelYB = this.pixelY;
            this.pixelXB = this.pixelXC;
            this.pixelXC = this.alphaFade;
            this.angularStep = this.pixelXC;
            this.segmentHighB = this.pixelYB;
            this.segmentLowB = this.pixelXB;
            this.scratchA = this.angularStep;
            this.indexCj++;
            this.indexCk++;
            this.loopCounterA--;
        }
        this.pixelYB = this.scratchA;
        ry1 = utildraw.coord_float_limit(this.zeroV, this.altWindow.bottom, this.altWindow.top);
        ry2 = utildraw.coord_float_limit(this.oneN, this.altWindow.bottom, this.altWindow.top);
        // Draws the spectrum's vertical axis line at pixel -1 in altWindow.
        rx1 = utildraw.coord_int(this.minusOneD, this.altWindow.left, this.altWindow.right);
        rx2 = utildraw.coord_int(this.minusOneD, this.altWindow.left, this.altWindow.right);
        utildraw.draw_line(ry1, ry2, rx1, rx2, this.altWindow, this.oneN);
        // scratchA keeps the padded y range. tickValue scales it by 11 / height and tickScaled
        // scales the x range by 56 / width, giving the minimum spacing of the spectrum's ticks.
        this.angularStep = (this.rangeMin <= this.rangeMax)? this.rangeMin : this.rangeMax;
        this.tickWork = (this.rangeMin > this.rangeMax)? this.rangeMin : this.rangeMax;
        this.scratchA = this.tickWork - this.angularStep;
        this.complexRange.r = 56;
        this.complexRange.i = 11;
        this.tickWork = this.complexRange.i;
        utildraw.rect_equal(this.windowJ, this.windowB);
        this.indexCl = this.windowJ.left;
        this.startSample = this.windowJ.top;
        this.offsetIndex = this.windowJ.right;
        this.intScratchB = this.windowJ.bottom;
        this.modeFlag = this.intScratchB - this.startSample;
        this.tickWorkB = Utilmust.div(this.tickWork, this.modeFlag);
        this.tickValue = this.scratchA * this.tickWorkB;
        this.segmentLowB = (this.rangeMinAdjusted <= this.tmpValue)? this.rangeMinAdjusted : this.tmpValue;
        this.tickWorkB = (this.rangeMinAdjusted > this.tmpValue)? this.rangeMinAdjusted : this.tmpValue;
        this.tmpQ = this.tickWorkB - this.segmentLowB;
        this.tickWorkB = this.complexRange.r;
        this.sampleIndex = this.offsetIndex - this.indexCl;
        this.tickWork = Utilmust.div(this.tickWorkB, this.sampleIndex);
        this.tickScaled = this.tmpQ * this.tickWork;
        // The label offsets are taken again for the spectrum frame: -6 pixels over its height in
        // pixelXC, and -28 over its width in pixelYB.
        this.complexRange.r = -28;
        this.complexRange.i = -6;
        this.tickWorkB = this.complexRange.i;
        this.pixelXC = Utilmust.div(this.tickWorkB, this.modeFlag);
        this.tickWorkB = this.complexRange.r;
        this.pixelYB = Utilmust.div(this.tickWorkB, this.sampleIndex);
        // Horizontal tick step for the spectrum (1/2/5 series)
        this.tickWorkB = this.highestInitG;
        this.indexCm = 0;
        this.loopCounterA = 3;
        while (this.loopCounterA > 0) {
            this.tickWork = Utilmust.div(this.tickScaled, this.tickFactorsC[this.indexCm]);
            this.tickWorkC = Utilmust.log10(this.tickWork);
            this.tickWork = this.tickWorkC + this.tickRoundingC;
            this.indexCl = Utilmust.r4i4_FIX(this.tickWork);
            this.tickWorkC = (float) Math.pow(10, this.indexCl);
            this.tickWork = this.tickWorkC * this.tickFactorsC[this.indexCm];
            this.tickWorkC = (this.tickWorkB <= this.tickWork)? this.tickWorkB : this.tickWork;
            this.tickWorkB = this.tickWorkC;
            this.indexCm++;
            this.loopCounterA--;
        }
        // Splits the chosen x step into a power of ten (segmentHighB) and a mantissa (signFlag).
        // pixelXB becomes the first multiple of the mantissa above the low end of x.
        this.tickWorkC = this.tickWorkB;
        this.tickWorkB = Utilmust.log10(this.tickWorkC);
        this.indexCl = Utilmust.r4i4_FIX(this.tickWorkB);
        this.segmentHighB = (float) Math.pow(10, this.indexCl);
        this.tickWorkB = Utilmust.div(this.tickWorkC, this.segmentHighB);
        this.tickWorkC = this.tickWorkB + this.roundingOffsetC;
        this.signFlag = Utilmust.r4i4_FIX(this.tickWorkC);
        this.tickWorkC = Utilmust.div(this.segmentLowB, this.segmentHighB);
        this.tickWorkB = Utilmust.div(this.tickWorkC, this.signFlag);
        this.tickWorkC = this.tickWorkB - this.smallEpsilonC;
        this.indexCl = Utilmust.r4i4_FIX(this.tickWorkC);
        this.tickWorkC = this.indexCl;
        this.tickWorkB = this.tickWorkC + 1;
        this.pixelXB = this.tickWorkB * this.signFlag;
        // Vertical tick step for the spectrum (1/2/5 series)
        this.tickWorkC = this.highestInitH;
        this.indexCn = 0;
        this.loopCounterA = 3;
        while (this.loopCounterA > 0) {
            this.tickWorkB = Utilmust.div(this.tickValue, this.tickFactorsD[this.indexCn]);
            this.tickWork = Utilmust.log10(this.tickWorkB);
            this.tickWorkB = this.tickWork + this.tickRoundingD;
            this.indexCl = Utilmust.r4i4_FIX(this.tickWorkB);
            this.tickWorkB = (float) Math.pow(10, this.indexCl);
            this.tickWork = this.tickWorkB * this.tickFactorsD[this.indexCn];
            this.tickWorkB = (this.tickWorkC <= this.tickWork)? this.tickWorkC : this.tickWork;
            this.tickWorkC = this.tickWorkB;
            this.indexCn++;
            this.loopCounterA--;
        }
        // The y step is split the same way into tmpValue2 and gaussIndex. This overwrites the
        // reciprocal range, which the curve loop no longer needs.
        this.tickWorkB = this.tickWorkC;
        this.tickWorkC = Utilmust.log10(this.tickWorkB);
        this.indexCl = Utilmust.r4i4_FIX(this.tickWorkC);
        this.tmpValue2 = (float) Math.pow(10, this.indexCl);
        this.tickWorkC = Utilmust.div(this.angularStep, this.tmpValue2);
        this.tickWork = Utilmust.div(this.tickWorkB, this.tmpValue2);
        this.tickWorkB = this.tickWork + this.roundingOffsetD;
        this.gaussIndex = Utilmust.r4i4_FIX(this.tickWorkB);
        this.tickWorkB = Utilmust.div(this.tickWorkC, this.gaussIndex);
        this.tickWorkC = this.tickWorkB - this.smallEpsilonD;
        this.indexCl = Utilmust.r4i4_FIX(this.tickWorkC);
        this.tickWorkC = this.indexCl;
        this.tickWorkB = this.tickWorkC + 1;
        this.logStepTop = this.tickWorkB * this.gaussIndex;
        // Unlike the time plot, no last tick is computed here. Each spectrum axis loop draws
        // exactly 20 ticks, starting at the first one above the low end.
        this.tickWorkC = this.rangeMax - this.rangeMin;
        this.indexCl = (this.tickWorkC > this.zeroW)? 1 : 0;
        this.tickWorkC = this.logStepTop;
        this.loopCounterA = 20;
        while (this.loopCounterA > 0) {
            this.tickWorkB = this.tickWorkC * this.tmpValue2;
            this.tickWork = this.tickWorkB - this.angularStep;
            this.tickScaled = Utilmust.div(this.tickWork, this.scratchA);
            this.tickWork = this.oneO - this.tickScaled;
            this.tickValue = (this.indexCl == 0)? this.tickWork : this.tickScaled;
            ry1 = utildraw.coord_float_limit(this.tickValue, this.altWindow.bottom, this.altWindow.top);
            ry2 = utildraw.coord_float_limit(this.tickValue, this.altWindow.bottom, this.altWindow.top);
            rx1 = utildraw.coord_int(this.minusTwoB, this.altWindow.left, this.altWindow.right);
            rx2 = utildraw.coord_int(this.minusFourB2, this.altWindow.left, this.altWindow.right);
            utildraw.draw_line(ry1, ry2, rx1, rx2, this.altWindow, this.oneN);
            // The label shows the tick value in tickWorkB. The next index, one mantissa further,
            // is staged in tickWork before tickWorkB is reused.
            this.tickWork = this.tickWorkC + this.gaussIndex;
            this.tickScaled = this.tickValue + this.pixelXC;
            ry1 = utildraw.coord_float(this.tickScaled, this.altWindow.bottom, this.altWindow.top);
            rx1 = utildraw.coord_float(this.zeroX, this.altWindow.left, this.altWindow.right);
            utildraw.disp_data(rx1, ry1, this.altWindow, this.tickWorkB, sharedState.font3, 12, 39224640, 195);
            ry1 = utildraw.coord_float_limit(this.tickValue, this.windowJ.bottom, this.windowJ.top);
            ry2 = utildraw.coord_float_limit(this.tickValue, this.windowJ.bottom, this.windowJ.top);
            rx1 = utildraw.coord_float_limit(this.zeroY, this.windowJ.left, this.windowJ.right);
            rx2 = utildraw.coord_float_limit(this.oneP, this.windowJ.left, this.windowJ.right);
            // Draws a full-width horizontal grid line across the spectrum's curve area using
            // gridAlpha.
            utildraw.draw_line(ry1, ry2, rx1, rx2, this.windowJ, this.gridAlpha);
            this.tickWorkC = this.tickWork;
            this.loopCounterA--;
        }
        this.tickWorkB = this.tickWorkC;
        this.tickWorkC = this.tmpValue - this.rangeMinAdjusted;
        // The flip flag tests the padded x range, so a flat x range would mirror the fractions as
        // on the other axes.
        this.indexCl = (this.tickWorkC > this.zeroZ)? 1 : 0;
        this.tickWorkC = this.pixelXB;
        this.loopCounterA = 20;
        while (this.loopCounterA > 0) {
            this.tickWorkB = this.tickWorkC * this.segmentHighB;
            this.tickWork = this.tickWorkB - this.segmentLowB;
            this.tickScaled = Utilmust.div(this.tickWork, this.tmpQ);
            this.tickWork = this.oneQ - this.tickScaled;
            this.tickValue = (this.indexCl == 0)? this.tickWork : this.tickScaled;
            this.tickWork = this.tickValue + this.pixelYB;
            ry1 = utildraw.coord_float(this.zeroAa, this.windowI.bottom, this.windowI.top);
            rx1 = utildraw.coord_float(this.tickWork, this.windowI.left, this.windowI.right);
            // The x label is drawn first, shifted by the -28-pixel offset. Only then is tickWorkB
            // overwritten with the next tick index.
            utildraw.disp_data(rx1, ry1, this.windowI, this.tickWorkB, sharedState.font3, 12, 39237200, 195);
            this.tickWorkB = this.tickWorkC + this.signFlag;
            ry1 = utildraw.coord_int(this.minusFourC, this.windowI.bottom, this.windowI.top);
            ry2 = utildraw.coord_int(this.minusOneE, this.windowI.bottom, this.windowI.top);
            rx1 = utildraw.coord_float_limit(this.tickValue, this.windowI.left, this.windowI.right);
            rx2 = utildraw.coord_float_limit(this.tickValue, this.windowI.left, this.windowI.right);
            // Draws the tick mark from pixel -4 to -1 on windowI, then the matching full-height
            // grid line in windowJ.
            utildraw.draw_line(ry1, ry2, rx1, rx2, this.windowI, this.oneR);
            ry1 = utildraw.coord_float_limit(this.zeroAb, this.windowJ.bottom, this.windowJ.top);
            ry2 = utildraw.coord_float_limit(this.oneT, this.windowJ.bottom, this.windowJ.top);
            rx1 = utildraw.coord_float_limit(this.tickValue, this.windowJ.left, this.windowJ.right);
            rx2 = utildraw.coord_float_limit(this.tickValue, this.windowJ.left, this.windowJ.right);
            utildraw.draw_line(ry1, ry2, rx1, rx2, this.windowJ, this.gridAlpha);
            this.tickWorkC = this.tickWorkB;
            this.loopCounterA--;
        }
        this.tickWorkB = this.tickWorkC;
        // Closes the spectrum with its horizontal axis line at pixel -1 of windowI.
        ry1 = utildraw.coord_int(this.minusOneF, this.windowI.bottom, this.windowI.top);
        ry2 = utildraw.coord_int(this.minusOneF, this.windowI.bottom, this.windowI.top);
        rx1 = utildraw.coord_float_limit(this.oneS, this.windowI.left, this.windowI.right);
        rx2 = utildraw.coord_float_limit(this.zeroAd, this.windowI.left, this.windowI.right);
        utildraw.draw_line(ry1, ry2, rx1, rx2, this.windowI, this.oneR);
    }
}
